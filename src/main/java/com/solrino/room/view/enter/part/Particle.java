package com.solrino.room.view.enter.part;

import android.graphics.Matrix;

import java.util.Random;

/**
 * One particle of an entrance effect layer: ParticleLayer moves it each frame, places its matrix
 * around the layer's centre and draws its bitmap with its alpha.
 */
public interface Particle {

    void init();

    void reset(Random random);

    void restart(Random random);

    void update(Random random);

    void updateMatrix(int centerX, int centerY);

    int getAlpha();

    Matrix getMatrix();
}
