/*
 * Activity that shows a web page full screen in portrait, hosting a FullWebViewFragment built from
 * the intent's "url" and "title" extras. The back key first walks back through the fragment's web
 * history. onResume and onPause bracket a "viewContent" tracking session tied to the intent's
 * "itemid" and url.
 */
package com.wellatia.main.shared.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.DateUtils;

public class FullWebView extends BaseActivity2 {
  private Fragment fragment;
  private DateUtils tracker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before any content is added, so this call comes before
    // super.onCreate.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    setContentView(R.layout.activity_main_new);

    String url = getIntent().getStringExtra("url");

    String title = getIntent().getStringExtra("title");

    // Added on first creation only. After recreation the fragment manager restores the fragment
    // and this field is looked up from it.
    if (savedInstanceState == null) {
      fragment = FullWebViewFragment.newInstance(url, title, 0);
      getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();
    } else {
      fragment = getSupportFragmentManager().findFragmentById(R.id.activity_mainframe);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    try {
      if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
        // Back goes to the previous page when the web view has history; otherwise the default back
        // handling runs. Either way true is returned, so the key is not handled twice. If the
        // fragment or its webView is not available yet, the exception is caught and the default
        // handling at the end runs instead.
        if (((FullWebViewFragment)fragment).webView.canGoBack())
          ((FullWebViewFragment)fragment).webView.goBack();
        else
          super.onKeyDown(keyCode, event);
        return true;
      }
    }catch (Exception ex){
      ex.printStackTrace();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
      super.onResume();
      // A tracker already running from an earlier resume is kept rather than restarted; onPause
      // stops it and clears the field, so the next resume starts a fresh one.
      if(tracker!=null)
          return;
      tracker = new DateUtils(getClass().getSimpleName(), "viewContent", true);
      tracker.setItemId(getIntent().getIntExtra("itemid", 0));
      tracker.addParam("url", getIntent().getStringExtra("url"));
      tracker.addParam("fullscreen", "1");
      tracker.start();
  }

  @Override
  protected void onPause() {
      super.onPause();
      if(tracker!=null){
          tracker.stop();
          tracker = null;
      }
  }
}
