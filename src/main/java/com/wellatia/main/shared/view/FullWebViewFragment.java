/*
 * Loads a URL into a themed WebView with back and forward buttons, a refresh area, and an empty
 * state when no URL is given. newInstance packs url, title and moduleId into the arguments;
 * onCreateView reads them back, normalises the URL and calls loadUrl, which sets up the WebView,
 * its clients and the download handler before loading. Links load inside the view, while stream
 * URLs and downloads are also handed to outside apps. onResume and onPause resume and pause the
 * WebView and bracket a tracking session, so onPause relies on onResume having created the
 * tracker.
 */
package com.wellatia.main.shared.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ConnectivityUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.ThemeHelper;

public class FullWebViewFragment extends BaseFragment {

  @BindView(R.id.llEmptyState) CEmptyStateView llEmptyState;

  public WebView webView = null;

  @BindView(R.id.activity_webview) LinearLayout llWebView;
  @BindView(R.id.btnRefresh) LinearLayout btnRefresh;

  @BindView(R.id.left_button) ImageView btnBack;
  @BindView(R.id.right_button) ImageView btnForward;

  String url;
  String title = "";
  private long moduleId;

  private Context context;

  DateUtils tracker;

  private ThemeHelper theme;

  public static FullWebViewFragment newInstance(String url, String title, long moduleId) {
    FullWebViewFragment fragment = new FullWebViewFragment();
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("title", title);
    bundle.putLong("moduleId", moduleId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_webview, container, false);
    ButterKnife.bind(this, view);

    applyTheme();

    // Missing arguments default to "" and 0. The title must not be null, because onReceivedTitle
    // calls isEmpty on it.
    url = getArguments().getString("url", "");
    title = getArguments().getString("title", "");
    moduleId = getArguments().getLong("moduleId", 0);

    llEmptyState.showEmptyState("ipad_module_weblink", moduleId);

    webView = view.findViewById(R.id.webview);

    AppUtils.setActivityTitle(getActivity(), title);

    // With no URL, only the empty state is shown and the WebView never receives settings or
    // clients.
    if (url==null || "".equals(url))
    {
      view.findViewById(R.id.webview).setVisibility(View.GONE);
      view.findViewById(R.id.llEmptyState).setVisibility(View.VISIBLE);
      view.findViewById(R.id.btnRefresh).setVisibility(View.GONE);
      return  view;
    }

    if ( url.startsWith( "http://" ) ||  url.startsWith( "file:///" ) ||  url.startsWith( "https://" ) ) {
      // allready with protocol
    } else {
      url = "http://" + url;
    }

    view.findViewById(R.id.btnRefresh).setVisibility(View.VISIBLE);

    this.loadUrl(url);

    return view;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  private void loadUrl(String url) {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Pinch zoom works without on-screen controls, and wide viewport plus overview mode start the
    // page zoomed out to fit the screen width.
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setDomStorageEnabled(true);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
      }

      @Override
      public void onReceivedTitle(WebView view, String passedInTitle) {
        super.onReceivedTitle(view, passedInTitle);

        // The page's own title replaces the activity title only when no title was passed in; a
        // title that was passed in always wins.
        if(title.isEmpty()) {
          if (getActivity() != null) {
            String newTitle = view.getTitle();

            getActivity().setTitle(newTitle);
            ((BaseActivity2) getActivity()).showTitle();
          }
        }
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      @Override
      @TargetApi(Build.VERSION_CODES.N)
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
        // This overload runs on API 24 and above. Offline, the tap is swallowed: returning true
        // with no load keeps the current page. Online, the link loads in this WebView and, if it
        // looks like an RTSP or .m3u8 stream, is also offered to an outside player.
        if (ConnectivityUtils.isConnected()) {
          Uri uri = url.getUrl();
          view.loadUrl(uri.toString());

          if (uri.toString().contains("rtsp") || uri.toString().contains(".m3u8")) {
            startViewer(new Intent(Intent.ACTION_VIEW, uri));
          }
        }

        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (url.contains("rtsp") || url.contains(".m3u8")) {
          startViewer(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // A finished load with no URL closes the hosting activity.
        if (url == null || url.isEmpty()) {
          getActivity().finish();
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {

      }

    });

    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
        // Downloads are not saved here; the URL is handed to whatever app handles ACTION_VIEW for
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startViewer(intent);
      }
    });

    webView.loadUrl(url);
  }

  // Hands a stream or file to an outside viewer; nothing happens when no installed app can view it.
  private void startViewer(Intent intent) {
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No installed app can view it.
    }
  }

  //region overrides
  @Override
  public void onResume() {
    super.onResume();
    if (webView != null)
      webView.onResume();

    // A new tracker is made on every resume and stopped in onPause, so onPause assumes onResume
    // ran first.
    tracker = new DateUtils(getClass().getSimpleName(), "viewContent", true);
    tracker.setItemId(0);
    tracker.addParam("url", url);
    tracker.addParam("fullscreen", "1");
    tracker.start();

  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null)
      webView.onPause();

    tracker.stop();
  }
  //endregion

  //region setButtons
  @OnClick(R.id.left_button)
  public void setBtnBack() {
    // Both buttons do nothing when there is no history in that direction; webView must already
    // have been set by onCreateView.
    if(webView.canGoBack()){
      webView.goBack();
    }
  }
  @OnClick(R.id.right_button)
  public void setBtnForward() {
    if(webView.canGoForward()){
      webView.goForward();
    }
  }
  //endregion

  public void applyTheme() {
    // Called from onCreateView after binding, since it styles the bound llWebView and btnRefresh.
    theme = ServiceLocator.getThemeHelper();
    theme.applyWebViewTheme(this.llWebView);
    theme.applyRefreshTheme(this.btnRefresh);
  }
}
