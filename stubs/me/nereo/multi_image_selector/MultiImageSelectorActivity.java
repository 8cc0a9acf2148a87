// Stand-in for the multi-image-selector's picker screen: lists the device's images (and videos
// when asked) from MediaStore, newest first, lets the user tick up to the allowed count, and
// answers "select_result" with the chosen paths; back answers RESULT_CANCELED.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean multi = intent.getBooleanExtra(MultiImageSelector.EXTRA_MULTI, true);
        maxCount = Math.max(1, intent.getIntExtra(MultiImageSelector.EXTRA_COUNT, 9));
        String title = intent.getStringExtra(MultiImageSelector.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // No camera entry is offered here, whatever show_camera holds; the library's picker puts a
        // camera tile first in its grid when that option is true.
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.getBooleanExtra(MultiImageSelector.EXTRA_WITH_VIDEO, false)) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }

        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(multi && maxCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> origin = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_ORIGIN);
        if (origin != null) {
            for (String path : origin) {
                int index = paths.indexOf(path);
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithResult());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void load(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media provider, or no permission: the list stays empty
        }
    }

    private void finishWithResult() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // This stub lets the user tick more than maxCount items and drops the extras here, keeping
        // the lowest list positions, which are the newest media; the library's picker refuses the
        // extra tick and shows a tip instead.
        for (int i = 0; checked != null && i < checked.size() && selected.size() < maxCount; i++) {
            if (checked.valueAt(i)) {
                selected.add(paths.get(checked.keyAt(i)));
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected);
        setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
