package com.solrino.person.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

public class PersonWheelPicker extends WheelCrossPicker {

    public PersonWheelPicker(Context context) {
        super(context);
    }

    public PersonWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int drawX;

    @Override
    public void c() {
        super.c();

        // Recomputes the drawing range after the base measurement in super.c().
        v0 = C3.i(l0, n0, t0, u0);
        w0 = C3.c(l0, n0, t0, u0);
        H3 = C3.d(n0, t0, u0);
        int extra = C3.g(l0, n0, t0, u0);

        L3 = -extra;
        M3 = extra;

        // Worked numbers: H3 = 50, i0.size() = 10, m0 = 3 gives J3 = -50 * 6 = -300 and K3 = 150.
        J3 = -H3 * (i0.size() - m0 - 1);
        K3 = H3 * m0;
    }

    @Override
    protected void f(Canvas canvas) {
        int startX;
        int endX;
        // For x0 = 100, J0 = 20, h0 = 10: case 1 draws from 0 to 180 with drawX 10. Case 2 draws
        // from 20 to 200 with drawX 190. The default draws from 20 to 180 with drawX 100.
        switch (L0) {
            case 1:
                startX = 0;
                endX = x0 * 2 - J0;
                drawX = h0;
                break;
            case 2:
                startX = J0;
                endX = x0 * 2;
                drawX = x0 * 2 - h0;
                break;
            default:
                startX = J0;
                endX = x0 * 2 - J0;
                drawX = x0;
                break;
        }

        // i runs from -m0 to i0.size() - m0 - 1, so i + m0 covers every index 0..size-1. Rows with
        // y outside [L3, M3] are skipped.
        for (int i = -m0; i < i0.size() - m0; i++) {
            int y = C3.r(H3, i, E0, F0, C0, D0);
            if (y <= M3 && y >= L3) {
                //draw not select text
                canvas.save();
                canvas.clipRect(E3, Region.Op.DIFFERENCE);//去除当前选中的部分
                a0.setFakeBoldText(false);//选中时是不是需要粗体
                a0.setColor(r0);
                a0.setTextSize(p0);
                C3.s(canvas, a0, i0.get(i + m0), y, drawX, z0);
                canvas.restore();

                //draw select text
                canvas.save();
                canvas.clipRect(E3);
                a0.setFakeBoldText(true);
                a0.setColor(s0);
                a0.setTextSize(q0);
                C3.s(canvas, a0, i0.get(i + m0), y, drawX, z0);
                // The two lines mark E3's top edge and its bottom edge raised by K0. save/restore
                // keeps the clip from leaking.
                canvas.drawLine(startX, E3.top, endX, E3.top, M0);
                canvas.drawLine(startX, E3.bottom - K0, endX, E3.bottom - K0, M0);
                canvas.restore();
            }
        }
    }

    @Override
    protected void o(MotionEvent event) {
        super.o(event);
    }

    @Override
    protected void p(MotionEvent event) {
        // I3 is refreshed before super.p runs.
        I3 = C3.k(E0, F0);
        super.p(event);
    }
}
