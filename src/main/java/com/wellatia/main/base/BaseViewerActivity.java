package com.wellatia.main.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;

/**
 * Base of the document viewers. The action bar carries a custom view with an annotation button
 * (imageAnnotation) and a page grid button (imageGridview), which call addPdfAnnotation() and
 * openGridview(). Subclasses build their screen in init(Bundle).
 */
public abstract class BaseViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        init(savedInstanceState);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_viewer);
        View custom = actionBar.getCustomView();
        custom.findViewById(R.id.imageAnnotation).setOnClickListener(v -> addPdfAnnotation());
        custom.findViewById(R.id.imageGridview).setOnClickListener(v -> openGridview());
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void addPdfAnnotation();

    protected abstract void openGridview();
}
