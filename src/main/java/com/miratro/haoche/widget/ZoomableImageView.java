package com.miratro.haoche.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that contains a bitmap. The user can zoom the image with a 2 finger pinch, and can
 * pan the image with a single pointer drag. While the image can still be dragged, the parent (for
 * example a ViewPager) is kept from intercepting the touch. The user can double-tap to zoom in/out.
 * If the user adds a single touch listener, that listener will be notified if the user taps but
 * does not drag the image.
 */

public class ZoomableImageView extends ImageView {

  // Current view size
  private int viewWidth;
  private int viewHeight;

  // Size of image content when scaled to a zoom of 1
  private float contentWidth;
  private float contentHeight;

  // Define zoom scales
  private float maxScale = 3f;
  private float minScale = 1f;

  // Touch variables
  private enum TouchMode { INIT, DRAG, ZOOM };
  private TouchMode mode;
  private Matrix matrix;
  private float[] matrixValues = new float[9];
  private PointF lastTouch = new PointF();
  private float currentScale = 1f;
  private float dragOffsetX;
  private ScaleGestureDetector scaleDetector;
  private GestureDetector gestureDetector;

  // Listener registered to this ImageView
  private ZoomClickListener clickListener;

  /**
   * Every constructor ends in setUp, so the matrix, mode and detectors exist before the first
   * touch or measure.
   */
  public ZoomableImageView(Activity activity) {
    super(activity);
    setUp(activity);
  }

  public ZoomableImageView(Context context, AttributeSet attrs){
    super(context, attrs);
    setUp(context);
  }

  public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs, defStyleAttr);
    setUp(context);
  }



  /**
   * The fit is redone on every measure, so a size change resets any zoom or pan to the fitted,
   * centered image.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    // Without a drawable, or with a zero intrinsic size, getScaleForDrawable would divide by zero,
    // so fitting is skipped.
    if (hasValidDrawable()) {
      fitImage();
    }
  }

  public void setClickListener(ZoomClickListener listener) {
    this.clickListener = listener;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Both detectors see every event before the switch, so a pinch or double tap is recognized
    // even when the switch ignores the event.
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    PointF current = new PointF(event.getX(), event.getY());
    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        lastTouch.set(current);
        // Lock the parents touch (for the ViewPager)
        mode = TouchMode.DRAG;
        lockParentTouch();
        break;

      case MotionEvent.ACTION_MOVE:
        // A pinch switches mode to ZOOM in onScaleBegin, so moves during a pinch are not also
        // applied as a drag.
        if (mode == TouchMode.DRAG) {
        	if (tryDrag(current)) {
	          lockParentTouch();
	          lastTouch.set(current);
        	} else {
	          unlockParentTouch();
        		// Returning false when the image cannot move horizontally releases the gesture, so
        		// a parent such as a ViewPager can turn the page.
        		return false;
        	}
        }
        break;

      case MotionEvent.ACTION_UP:
        mode = TouchMode.INIT;
        unlockParentTouch();
        break;

      // After one finger of a pinch lifts, the remaining finger does not pan until a new
      // ACTION_DOWN starts a drag.
      case MotionEvent.ACTION_POINTER_UP:
        mode = TouchMode.INIT;
        break;
    }
    setImageMatrix(matrix);
    invalidate();
    return true;
  }

  private void lockParentTouch() {
    getParent().requestDisallowInterceptTouchEvent(true);
  }

  private void unlockParentTouch() {
    getParent().requestDisallowInterceptTouchEvent(false);
  }

  public interface ZoomClickListener {
    public void onClick();
  }

  private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
      mode = TouchMode.ZOOM;
      return true;
    }

    @Override public boolean onScale(ScaleGestureDetector detector) {
      // This method is called while the users fingers are down and one is moving with respect to
      // the other. Calculate the change in scale and perform the zoom
      zoomAt(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
      return true;
    }
  }

  private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    @Override public boolean onDoubleTap(MotionEvent e) {
      if (isZoomed()) {
        fitImage();
      } else {
        zoomAt(e.getX(), e.getY(), maxScale);
      }
      return true;
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
      if (clickListener != null) {
        clickListener.onClick();
      }
      return super.onSingleTapConfirmed(e);
    }
  }

  private void setUp(Context context) {
    // Taps reach the caller through ZoomClickListener from onSingleTapConfirmed rather than
    // through the view's own click handling.
    super.setClickable(false);
    // Init variables
    matrix = new Matrix();
    mode = TouchMode.INIT;
    scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
    gestureDetector = new GestureDetector(context, new GestureHandler());
    // Set scale type
    setScaleType(ScaleType.MATRIX);
  }

  /**
   * Resets the zoom so that the image fits the view and is centered.
   */
  public void fitImage() {
    // Without a drawable there is nothing to fit, as in onMeasure.
    if (!hasValidDrawable()) {
      return;
    }
    // Set the image to fit the view and center
    float scale = getScaleForDrawable();
    matrix.setScale(scale, scale);
    // Center
    float dy = (viewHeight - scale*getDrawable().getIntrinsicHeight())/2;
    float dx = (viewWidth - scale*getDrawable().getIntrinsicWidth())/2;
    matrix.postTranslate(dx, dy);
    // Set real sizes
    contentWidth = viewWidth - 2*dx;
    contentHeight = viewHeight - 2*dy;
    // Set image
    setImageMatrix(matrix);
    currentScale = 1f;
    mode = TouchMode.INIT;
  }

  /**
   * Gets the maximum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}.
   *
   * @return
   */
  public float getMaxScale() {
    return maxScale;
  }

  /**
   * Sets the maximum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}. By default, the max scale is
   * 3.0.
   *
   * @param maxScale The maximum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}
   */
  public void setMaxScale(float maxScale) {
    this.maxScale = maxScale;
  }

  /**
   * Gets the minimum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}.
   *
   * @return
   */
  public float getMinScale() {
    return minScale;
  }

  /**
   * Sets the minimum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}. By default, the minimum scale is
   * 1.0.
   *
   * @param minScale The minimum scale of this {@link com.miratro.haoche.widget.ZoomableImageView}
   */
  public void setMinScale(float minScale) {
    this.minScale = minScale;
  }

  /**
   * dragOffsetX keeps the horizontal delta so clampTranslation can tell whether this drag actually
   * moved the image.
   */
  private boolean tryDrag(PointF current) {
  	if (!isHorizontalDragBlocked(current)) {
	  	float dx = getDragDelta(current.x - lastTouch.x, viewWidth, contentWidth*currentScale);
	    float dy = getDragDelta(current.y - lastTouch.y, viewHeight, contentHeight*currentScale);
	    this.dragOffsetX = dx;
  		matrix.postTranslate(dx, dy);
  		clampTranslation();
  		return true;
  	}
  	return false;
  }

  /**
   * True when clamping would undo the whole horizontal move, which includes content that already
   * fits. Only the x axis is checked. Example: content 1000 wide in a 500 view at tx 0, finger
   * +20: tx 20, offset -20, sum 0, so the drag is refused.
   */
  private boolean isHorizontalDragBlocked(PointF current) {
    Matrix testMatrix = new Matrix();
    testMatrix.set(matrix);
    float dx = getDragDelta(current.x - lastTouch.x, viewWidth, contentWidth*currentScale);
    float dy = getDragDelta(current.y - lastTouch.y, viewHeight, contentHeight*currentScale);
    testMatrix.postTranslate(dx, dy);
    // Get new image position
    testMatrix.getValues(matrixValues);
    float tx = matrixValues[Matrix.MTRANS_X];
    return getOffsetToBounds(tx, viewWidth, contentWidth*currentScale) + dx == 0;
  }

  /**
   * Perform a zoom operation. This method handles moving the focus point to the center of the view
   * when appropriate.
   *
   * @param focusX The x-coordinate of the focus
   * @param focusY The y-coordinate of the focus
   * @param scale The scale factor (a value of 1 is no change)
   */
  private void zoomAt(float focusX, float focusY, float scale) {
    // Calculate the new scale value (note: currentScale is initialized to 1 at the start)
    float scaleBy = scale; // how much to modify the scale by
    // Clamped to [minScale, maxScale], with scaleBy recomputed so the matrix lands exactly on the
    // limit. Example: current 2, factor 2, max 3 gives newScale 3, scaleBy 1.5.
    float newScale = currentScale * scaleBy;
    if (newScale > maxScale) {
      // Go up to max scale and no higher
      newScale = maxScale;
      scaleBy = maxScale / currentScale;
    } else if (newScale < minScale) {
      // Go to the min scale and no lower
      newScale = minScale;
      scaleBy = minScale / currentScale;
    }
    // Save the new zoom value
    currentScale = newScale;

    // Zoom/scale the image
    if (isFitInView()) {
        matrix.postScale(scaleBy, scaleBy, viewWidth / 2f, viewHeight / 2f);
    } else {
        matrix.postScale(scaleBy, scaleBy, focusX, focusY);
    }

    clampTranslation();
  }

  /**
   * If the new image position leaves blank space at the edges of the view, adjust it so that the
   * image fills the entire view.
   */
  private void clampTranslation() {
    // If the image does not "fill" the view...
    matrix.getValues(matrixValues);
    float tx = matrixValues[Matrix.MTRANS_X];
    float ty = matrixValues[Matrix.MTRANS_Y];

    float dx = getOffsetToBounds(tx, viewWidth, contentWidth*currentScale);
    float dy = getOffsetToBounds(ty, viewHeight, contentHeight*currentScale);

    // The x offset cancelling the last drag delta means the image did not move, so the parent may
    // take the gesture. A zoom reuses the delta from the last drag.
    if (dragOffsetX + dx == 0) {
    	unlockParentTouch();
    } else {
    	lockParentTouch();
    }
    // Perform the translation
    matrix.postTranslate(dx, dy);
  }

  /**
   * Gets the offset to the edge of the view if the translation is violating the edge rule.
   *
   * @param translation The current translation in the view
   * @param viewSize The size of the view
   * @param scaledContentSize The content size of the content (scaled)
   * @return The offset of the image in the view if a translation were attempted.
   */
  private float getOffsetToBounds(float translation, float viewSize, float scaledContentSize) {
    // Content smaller than the view may sit anywhere inside it, [0, view - content]. Larger
    // content must cover the view, [view - content, 0]. Example: view 500, content 800,
    // translation 50 gives offset -50.
    float offset = 0;
    float min, max;
    if (scaledContentSize <= viewSize) {
      // Fit in view
      max = viewSize - scaledContentSize;
      min = 0;
    } else {
      // Fill view, so we make sure we don't move past the edges
      max = 0;
      min = viewSize - scaledContentSize;
    }
    if (translation < min) {
      offset = min - translation;
    } else if (translation > max) {
      offset = max - translation;
    }
    return offset;
  }

  /**
   * No panning on an axis where the content fits.
   */
  private float getDragDelta(float raw, float viewSize, float scaledContentSize) {
  	if (scaledContentSize <= viewSize) {
  		return 0;
  	}
  	return raw;
  }


  /**
   * The smaller ratio makes the whole image fit. Example: 1080/2000 = 0.54 against 1920/1000 =
   * 1.92 gives 0.54.
   */
  private float getScaleForDrawable() {
    return Math.min(
      (float) viewWidth / getDrawable().getIntrinsicWidth(),
      (float) viewHeight / getDrawable().getIntrinsicHeight());
  }

  private boolean hasValidDrawable() {
    return getDrawable() != null && getDrawable().getIntrinsicWidth() != 0 && getDrawable().getIntrinsicHeight() != 0;
  }

  private boolean isFitInView() {
    return contentWidth * currentScale <= viewWidth || contentHeight * currentScale <= viewHeight;
  }

  /**
   * Exact compare. After fitImage the scale is 1, so a double tap zooms straight to maxScale, and
   * any other scale fits the image again.
   */
  private boolean isZoomed() {
    return currentScale != 1f;
  }
}
