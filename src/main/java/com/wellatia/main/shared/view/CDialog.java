/*
 * A themed dialog built from a single layout. The constructor inflates the layout, binds its views
 * with ButterKnife, makes the window transparent and full screen, and tints the container, icon
 * background and top image with theme colors. It also wires the cancel button to dismiss the
 * dialog. Callers then set the title, icon or content. setCustomContent replaces the content area
 * and turns off useDefaultButtons, so any setCancelListener call after it is ignored while the
 * listener already attached remains.
 */
package com.wellatia.main.shared.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

//Custom dialog
public class CDialog extends Dialog {
    /**
     * These fields are filled by ButterKnife.bind in the constructor through CDialog_ViewBinding,
     * so they are null before that call.
     */
    @BindView(R.id.llDialogContainer) LinearLayout llDialogContainer;
    @BindView(R.id.ivDialogIconBg) ImageView ivDialogIconBg;
    @BindView(R.id.ivDialogTop) ImageView ivDialogTop;
    @BindView(R.id.dialog_title) MpTextView tvDialogTittle;
    @BindView(R.id.dialog_content) LinearLayout llDialogContent;
    @BindView(R.id.dialog_edittext_default) CEditText etDialogDefault;
    @BindView(R.id.button_cancel) CButton btnCancel;
    @BindView(R.id.button_ok) CButton btnOk;
    @BindView(R.id.dialog_icon) IconImageView iivDialogIcon;

    /**
     * Set to false only by setCustomContent and never reset, so the change lasts for the dialog's
     * lifetime.
     */
    private Boolean useDefaultButtons = true;
    private ThemeHelper theme;

    public CDialog(Context context) {
        super(context);

        this.theme = ServiceLocator.getThemeHelper();

        // Window features have to be requested before setContentView adds content, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_custom_dialog);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and the theming lines below use them immediately.
        ButterKnife.bind(this);

        // Clear the background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A full-screen window with a transparent background leaves everything visible to the
        // layout itself.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // Apply theme
        theme.applyBackgrounds(llDialogContainer, ivDialogIconBg);
        // Tints the top image with the theme's accent color, using SRC_ATOP to keep the image's
        // shape.
        ivDialogTop.getDrawable().setColorFilter(theme.getAccentColor(), PorterDuff.Mode.SRC_ATOP);

        // The default cancel action dismisses only while the dialog is showing. Callers can
        // replace it through setCancelListener until setCustomContent is called.
        setCancelListener(v -> {
            if(CDialog.this.isShowing()){
                CDialog.this.dismiss();
            }
        });
    }

    /**
     * Set cancel button listener this will not apply if custom layout is used
     */
    public void setCancelListener(View.OnClickListener onClickListener){
        if(useDefaultButtons) {
            btnCancel.setOnClickListener(onClickListener);
        }
    }

    /**
     * Set dialog title
     */
    public void setDialogTitle(String title){
        tvDialogTittle.setText(title);
    }

    /**
     * Replace the content of the dialog with a custom view; later cancel listeners are then ignored
     */
    public void setCustomContent(View view){
        // From here on, setCancelListener leaves btnCancel untouched.
        useDefaultButtons = false;
        // Existing children are removed so the given view becomes the only content.
        llDialogContent.removeAllViews();
        llDialogContent.addView(view);
    }

    /**
     * Set icon resource to an image icon from the resources drawable folder
     */
    public void setIconResource(int resource){
        iivDialogIcon.setImageResource(resource);
        // The icon is recolored with the theme's icon color, whatever colors the resource has.
        iivDialogIcon.setColorFilter(theme.getIconColor() ,PorterDuff.Mode.SRC_ATOP);
    }



    /**
     * Set the icon to the given bitmap
     */
    public void setIconBitmap(Bitmap bitmap){
        if(iivDialogIcon!=null) {
            iivDialogIcon.setImageBitmap(bitmap);
        }

        // Applies the same theme tint as setIconResource.
        iivDialogIcon.setColorFilter(theme.getIconColor() ,PorterDuff.Mode.SRC_ATOP);
    }
}
