/*
 * Draws one booth onto a floorplan image and shows it in a zoomable view. onCreateView reads the
 * floorplan and booth ids from the arguments and loads both records for the current event, and
 * onResume then starts the image load once per view. When the image is ready, a delayed task
 * renders the drawable into a bitmap, draws the booth marker at its scaled position and swaps that
 * bitmap into the view. onDestroyView cancels the delayed task and any callbacks the marker drawer
 * handed back, and drops the zoom attacher so a new view gets a fresh one.
 */
package com.wellatia.main.view.exhibitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogType;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.Floorplan;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.shared.util.MarkerDrawer;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;

import java.util.HashMap;

public class ExhibitorMapFragment extends BaseFragment {

    @BindView(R.id.floorplan)
    ImageView mFloorplanImage;

    private Floorplan floorplan;
    private Booth booth;
    private int boothId;
    private PhotoViewAttacher photoAttacher;
    private MarkerDrawer markerDrawer;
    private Context context;
    /**
     * Handler-to-runnable pairs returned by the star and hexagon marker drawers; onDestroyView
     * removes each pending runnable from its handler.
     */
    private HashMap<Handler, Runnable> pendingCallbacks;
    /**
     * Created lazily on the first draw; a Handler built with no arguments posts to the looper of
     * the thread that created it.
     */
    private Handler drawHandler;


    public ExhibitorMapFragment() {
        // Required empty public constructor

    }

    public static ExhibitorMapFragment newInstance(Bundle args) {
        ExhibitorMapFragment fragment = new ExhibitorMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        // The floorplan is loaded in onCreateView, so before that the title is empty.
        if (floorplan == null) return "";
        return floorplan.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log(this.getClass().getSimpleName(), LogType.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_floorplan, null);

        markerDrawer = ServiceLocator.getMarkerDrawer();
        ButterKnife.bind(this, fragmentView);
        // Both ids come from the bundle built by ExhibitorMapActivity; a missing key reads as 0.
        int floorplanid = getArguments().getInt("floorplanid");
        boothId = getArguments().getInt("boothid");
        floorplan = AppDatabase.daoSession.getCDFloorplanDao()
                .queryBuilder().where(CDFloorplanDao.Properties.FloorplanId.eq(floorplanid),
                        CDFloorplanDao.Properties.EventId.eq(AppConstants.eventId)).limit(1).unique();

        booth =  AppDatabase.daoSession.getCDBoothDao().queryBuilder()
                .where(CDBoothDao.Properties.EventId.eq(AppConstants.eventId),
                        CDBoothDao.Properties.BoothId.eq(boothId)).limit(1).unique();

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFloorplan();
    }

    private void loadFloorplan(){
        // The attacher doubles as a load-once flag. It is created only when null, and
        // onDestroyView nulls it, so each new view loads and draws the floorplan once while later
        // resumes do nothing.
        if(photoAttacher == null){
            photoAttacher = new PhotoViewAttacher(mFloorplanImage);
            // Zoom is capped at seven times, with 3.5 as the intermediate step.
            photoAttacher.setMaximumScale(7);
            photoAttacher.setMediumScale(3.5f);

            context = getContext();
            ImageLoader.load(context, floorplan.getImageUrl(),
                    mFloorplanImage, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide go on to handle the failure on the target
                            // as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model, Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false below lets Glide place the drawable on the view only
                            // after this callback. Drawing is therefore posted rather than run
                            // here, where getDrawable might still return the previous drawable.
                            scheduleBoothDrawing();
                            return false;
                        }
                    });
        }
    }

    private void scheduleBoothDrawing(){
        if(mFloorplanImage==null){return;}
        if(drawHandler == null){ drawHandler = new Handler(); }
        Handler h = drawHandler;
        Runnable cb = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = renderFloorplan();
                // renderFloorplan returns null when the view has no drawable, and the view is then
                // left unchanged.
                if(bitmap!=null){
                    showFloorplan(bitmap);
                }
            }
        };
        h.postDelayed(cb, 500);
    }

    private Bitmap renderFloorplan(){
        Drawable drawableMaster = mFloorplanImage.getDrawable();
        if(drawableMaster == null){
            return null;
        }
        Bitmap bitmap;

        // The bitmap is built at the image's own pixel size, not the view size, so marker
        // positions do not depend on the current zoom; Bitmap.createBitmap throws if either
        // dimension is not positive.
        int orgwidth = drawableMaster.getIntrinsicWidth();
        int orgheight = drawableMaster.getIntrinsicHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        bitmap = Bitmap.createBitmap(orgwidth, orgheight, config);
        Canvas canvas = new Canvas(bitmap);
        drawableMaster.setBounds(0, 0, orgwidth, orgheight);
        drawableMaster.draw(canvas);

        // Booth coordinates are stored per mille of the floorplan size
        float newleft = (1.0F * booth.getX()/1000.0F)*orgwidth;
        // Example: on a 2000 by 1000 image, a booth with x 250, y 100, width 100 and height 50
        // spans 500 to 700 across and 100 to 150 down, so markers centre on (600, 125).
        float newtop = (1.0F * booth.getY()/1000.0F)*orgheight;
        float newright = (1.0F * booth.getWidth()/1000.0F)*orgwidth + newleft;
        float newbottom = (1.0F * booth.getHeight()/1000.0F)*orgheight + newtop;
        // Shape names are compared ignoring case, and any value other than star, hexagon or circle
        // falls through to a rectangle. getShape and getColor must not return null here.
        if(booth.getShape().equalsIgnoreCase("star")){
            // An empty colour string is passed as colour 0. Otherwise Color.parseColor must accept
            // the string, for example #RRGGBB, or it throws IllegalArgumentException.
            if(booth.getColor().matches(""))  pendingCallbacks = markerDrawer.drawStar((newleft+newright)/2.0F, (newtop+newbottom)/2.0F, 105, canvas, 0, booth.getLabel(), 25);
            else pendingCallbacks = markerDrawer.drawStar((newleft+newright)/2.0F, (newtop+newbottom)/2.0F, 105, canvas, Color.parseColor(booth.getColor()), booth.getLabel(), 25);

        }else if(booth.getShape().equalsIgnoreCase("hexagon")){
            // The hexagon centre is shifted 5 pixels up and left of the booth centre.
            if(booth.getColor().matches(""))  pendingCallbacks = markerDrawer.drawHexagon((newleft+newright)/2.0F-5, (newtop+newbottom)/2.0F-5, 105.0F, canvas, 0, booth.getLabel(), 25);
            else pendingCallbacks = markerDrawer.drawHexagon((newleft+newright)/2.0F-5, (newtop+newbottom)/2.0F-5, 105.0F, canvas, Color.parseColor(booth.getColor()), booth.getLabel(), 25);

        }else if(booth.getShape().equalsIgnoreCase("circle")){
            // The circle is shifted 10 pixels left and 5 up; its return value is not kept, so
            // onDestroyView has no callbacks to cancel for it.
            if(booth.getColor().matches(""))  markerDrawer.drawCircle((newleft+newright)/2.0F-10, (newtop+newbottom)/2.0F-5, 105, canvas, 0, booth.getLabel(), 25);
            else markerDrawer.drawCircle((newleft+newright)/2.0F-10, (newtop+newbottom)/2.0F-5, 105, canvas, Color.parseColor(booth.getColor()), booth.getLabel(), 25);
        }
        else{
            ThemeHelper themeHelper = new ThemeHelper();
            int   defaultColor = themeHelper.getDefaultColor();
            int fColor=defaultColor;
            // Booths without a colour use the theme's default colour.
            if(!booth.getColor().matches(""))fColor = Color.parseColor(booth.getColor());

            Paint paint = new Paint();
            paint.setColor(fColor);
            // The fill is drawn at alpha 130 of 255 so the floorplan stays visible beneath it. The
            // same rectangle is then outlined fully opaque with a 5 pixel stroke.
            paint.setAlpha(130);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawRect(
                    (booth.getX()/1000.0F)*orgwidth,
                    (booth.getY()/1000.0F)*orgheight,
                    (booth.getX()/1000.0F)*orgwidth + (booth.getWidth()/1000.0F)*orgwidth,
                    (booth.getY()/1000.0F)*orgheight + (booth.getHeight()/1000.0F)*orgheight,
                    paint);
            paint.setStrokeWidth(5);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawRect(
                    (booth.getX()/1000.0F)*orgwidth,
                    (booth.getY()/1000.0F)*orgheight,
                    (booth.getX()/1000.0F)*orgwidth + (booth.getWidth()/1000.0F)*orgwidth,
                    (booth.getY()/1000.0F)*orgheight + (booth.getHeight()/1000.0F)*orgheight,
                    paint);
        }
        return bitmap;
    }

    private void showFloorplan(Bitmap bitmap){

        Drawable drawableMaster = mFloorplanImage.getDrawable();

        int orgwidth = drawableMaster.getIntrinsicWidth();
        int orgheight = drawableMaster.getIntrinsicHeight();

        float boothAreaLeft =   booth.getX();
        float boothAreaRight =  booth.getWidth();
        float boothAreaTop =    booth.getY();
        float boothAreaBottom = booth.getHeight();

        float aspectRatio1 = (1.0f*1000.0f)/boothAreaRight;
        float aspectRatio2 = (1.0f*1000.0f)/boothAreaBottom;
        float aspectRatio = Math.min(aspectRatio1, aspectRatio2);
        aspectRatio = aspectRatio - 1;

        float allowedAspectRatio = 1F;
        if(aspectRatio > 7F){
            allowedAspectRatio = 7F;
        }else{
            allowedAspectRatio = aspectRatio;
        }

        int zoomLevel = 1;
        if(allowedAspectRatio < 1F){
            zoomLevel = -1;
        }else if(allowedAspectRatio == 1F){
            zoomLevel = 0;
        }else{
            zoomLevel = 1;
        }

        booth.getWidth().intValue();
        booth.getHeight().intValue();

        // The rendered copy replaces the original drawable, and update makes the attacher
        // recompute its scaling for the new image.
        mFloorplanImage.setImageBitmap(bitmap);
        photoAttacher.update();

    }

    @Override
    public void onDestroyView() {
        // Cancels the marker drawer's pending runnables, then everything queued on drawHandler, so
        // no draw step runs against a destroyed view.
        if(pendingCallbacks!=null){
            for(Handler h : pendingCallbacks.keySet()){
                if(pendingCallbacks.get(h)!=null){
                    h.removeCallbacks(pendingCallbacks.get(h));
                }
            }
        }

        if(drawHandler!=null){
            drawHandler.removeCallbacksAndMessages(null);
        }
        // Nulling the attacher lets loadFloorplan build a new one and reload the image when a new
        // view is created.
        photoAttacher = null;

        super.onDestroyView();
    }

}
