package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.result.Result;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' puzzle selector. The stand-in has no puzzle editor: it hands the
 * photos picked so far back as the result.
 */
public class PuzzleSelectorActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PuzzleSelectorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>(Result.photos));
        setResult(RESULT_OK, data);
        finish();
    }
}
