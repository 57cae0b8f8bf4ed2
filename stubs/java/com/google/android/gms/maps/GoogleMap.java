// Stand-in for Google Maps (com.google.android.gms:play-services-maps): the map keeps the markers,
// camera and listeners the code sets, and shows them on a plain view with no tiles: each marker is
// its image placed by Web Mercator around the camera target. Tapping a marker calls the marker
// click listener and, unless that returns true, opens its info window (from the InfoWindowAdapter,
// or the title); tapping the info window calls the info window click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap implements Marker.Host {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Surface surface;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2f;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    GoogleMap(Context context) {
        surface = new Surface(context);
    }

    View getView() {
        return surface;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        ImageView image = new ImageView(surface.getContext());
        if (options.getIcon() != null) {
            image.setImageResource(options.getIcon().getResourceId());
        } else {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            // With no icon the marker is a plain red dot 16 dp wide, while the real map draws its
            // default red pin.
            int size = (int) (16 * surface.getResources().getDisplayMetrics().density);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            dot.getPaint().setColor(Color.RED);
            image.setImageDrawable(dot);
        }
        image.setContentDescription(options.getTitle());
        image.setOnClickListener(v -> onMarkerTapped(marker));
        markers.put(marker, image);
        surface.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        hideInfoWindow();
        for (ImageView image : markers.values()) {
            surface.removeView(image);
        }
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            // Any zoom is kept as given, while the real map clamps it between its minimum and
            // maximum zoom levels.
            cameraZoom = update.zoom;
        }
        surface.requestLayout();
    }

    // The stand-in map has no animation: the camera moves at once.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // The stand-in map draws no my-location layer, so this changes nothing.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        showInfoWindow(marker);
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        surface.requestLayout();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (!markers.containsKey(marker)) {
            return;
        }
        hideInfoWindow();
        View content = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (content == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null) {
                if (marker.getTitle() == null) {
                    return;
                }
                TextView title = new TextView(surface.getContext());
                title.setText(marker.getTitle());
                title.setTextColor(Color.BLACK);
                contents = title;
            }
            FrameLayout frame = new FrameLayout(surface.getContext());
            frame.setBackgroundColor(Color.WHITE);
            int padding = (int) (8 * surface.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            detach(contents);
            frame.addView(contents);
            content = frame;
        }
        detach(content);
        // Like the real map, which draws the window as one picture, the window is one tap target.
        FrameLayout window = new FrameLayout(surface.getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return true;
            }
        };
        window.addView(content);
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        // The window stays open until another marker's window opens or clear runs, while the real
        // map also closes it when the map itself is tapped.
        infoWindowMarker = marker;
        infoWindow = window;
        surface.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            surface.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Pixel position of a point relative to the camera target, at the camera zoom.
    private double[] toScreen(LatLng point, int width, int height) {
        double scale = 256 * Math.pow(2, cameraZoom) * surface.getResources().getDisplayMetrics().density;
        double[] p = mercator(point);
        double[] c = mercator(cameraTarget);
        // The x offset does not wrap around the antimeridian. With the camera at longitude -179, a
        // marker at 179 is placed 358 degrees east, almost a world width away. The real map
        // repeats the world and shows that marker 2 degrees west.
        return new double[]{width / 2.0 + (p[0] - c[0]) * scale, height / 2.0 + (p[1] - c[1]) * scale};
    }

    private static double[] mercator(LatLng point) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return new double[]{0.5 + point.longitude / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private final class Surface extends FrameLayout {

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = right - left;
            int height = bottom - top;
            for (Map.Entry<Marker, ImageView> entry : markers.entrySet()) {
                Marker marker = entry.getKey();
                View image = entry.getValue();
                double[] xy = toScreen(marker.getPosition(), width, height);
                int x = (int) Math.round(xy[0] - marker.getAnchorU() * image.getMeasuredWidth());
                int y = (int) Math.round(xy[1] - marker.getAnchorV() * image.getMeasuredHeight());
                image.layout(x, y, x + image.getMeasuredWidth(), y + image.getMeasuredHeight());
            }
            if (infoWindow != null) {
                View image = markers.get(infoWindowMarker);
                int x = (image.getLeft() + image.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
                int y = image.getTop() - infoWindow.getMeasuredHeight();
                infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
            }
        }
    }
}
