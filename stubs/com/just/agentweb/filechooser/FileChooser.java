package com.just.agentweb.filechooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for AgentWeb's filechooser: opens the system picker for a page's file input, from a
 * headless fragment that receives the result, and hands the picked files to FileCompressor on
 * their way to the page.
 */
public class FileChooser {

    /**
     * False when the activity can't host the picker; the page then gets no files.
     */
    public static boolean open(Activity activity, WebChromeClient.FileChooserParams params, ValueCallback<Uri[]> callback) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        ChooserFragment fragment = new ChooserFragment();
        fragment.intent = params.createIntent();
        if (params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            fragment.intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        String[] acceptTypes = params.getAcceptTypes();
        fragment.type = acceptTypes == null || acceptTypes.length == 0 || acceptTypes[0].isEmpty() ? "*/*" : String.join(",", acceptTypes);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "agentweb-file-chooser").commitAllowingStateLoss();
        return true;
    }

    public static class ChooserFragment extends Fragment {
        Intent intent;
        String type;
        ValueCallback<Uri[]> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    uris = new Uri[clip.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = clip.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            ValueCallback<Uri[]> cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (uris == null) {
                cb.onReceiveValue(null);
            } else {
                FileCompressor.getInstance().fileCompress(type, uris, cb);
            }
        }
    }
}
