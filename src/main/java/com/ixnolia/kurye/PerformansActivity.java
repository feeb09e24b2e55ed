/*
 * Opens a page titled "Performansım", requests "kurye_performansim" with an empty JSON body, and
 * shows a loading line meanwhile. The success path runs on the main executor through
 * ScreenTaskCallback, which gets the page, the loading view and the content callback. Failures go
 * to a separate listener that also gets the loading view.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.ActivityCallback2;
import unnamed.ActionCallback3;
import unnamed.ApiClient2;
import unnamed.BaseActivity2;
import unnamed.MainExecutor;
import unnamed.ScreenTaskCallback;
import unnamed.Task2;
import unnamed.ViewBuilder;

/**
 * "Performansım" — kuryenin performans verisini sunucudan yükleyip gösteren ekran.
 */
public final class PerformansActivity extends BaseActivity2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final LinearLayout content = ViewBuilder.createPageLayout(this, "Performansım");
    Task2 task = ApiClient2.createRequest("kurye_performansim", new JSONObject());
    ActivityCallback2 success = new ActivityCallback2(content, this, (byte) 28);
    TextView loading = new TextView(this);
    loading.setText("Yükleniyor...");
    loading.setTextSize(12);
    loading.setTextColor(0xFF6B7280);
    loading.setPadding(0, 8, 0, 8);
    // The loading view is added before the callbacks are registered, so both callbacks receive a
    // view that is already on screen.
    content.addView(loading);
    task.addCallback(MainExecutor.executor, new ScreenTaskCallback(this, content, loading, success));
    task.addFailureListener(new ActionCallback3(this, loading, (byte) 13));
  }
}
