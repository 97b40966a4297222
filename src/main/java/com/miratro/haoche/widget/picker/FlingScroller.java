/*
 * Animates a position over time in two modes. startScroll moves by a fixed offset over a given
 * duration along a viscous-fluid curve or a caller-supplied interpolator. fling derives duration
 * and distance from a starting velocity, follows a precomputed spline table and clamps to bounds.
 * Both calls record a start time and targets. The caller then polls computeScrollOffset, which
 * updates currX and currY from the elapsed time and marks the animation finished when time runs
 * out. The static initializer builds the table and constants once and sets viscousFluid's
 * normalizer before its first use.
 */
package com.miratro.haoche.widget.picker;

import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
     /**
      * Distance fraction covered at each hundredth of fling time: entry i holds the distance at
      * time i/100, and entry 100 is 1.
      */
     private static final float[] splineCurve = new float[101];
     private static float viscousFluidScale;
     private static float viscousFluidNormalize;
     private static float flingDecay;
     private static float velocityThreshold;
     private static float inflectionRatio;
     private static float inflectionComplement;
     /**
      * When set, a fling started while another is running may add the running one's velocity; see
      * fling.
      */
     private boolean flywheel;
     private final float dpi;
     private float deceleration;
     private float currVelocity;
     /**
      * 0 after startScroll and 1 after fling; computeScrollOffset chooses its curve by this value.
      */
     private int mode;
     private int startX;
     private int startY;
     private int finalX;
     private int finalY;
     private int minX;
     private int maxX;
     private int minY;
     private int maxY;
     private int currX;
     private int currY;
     private long startTime;
     private int duration;
     private float durationReciprocal;
     private float deltaX;
     private float deltaY;
     /**
      * Starts true, so computeScrollOffset returns false until a scroll or fling begins.
      */
     private boolean finished;
     private Interpolator interpolator;

     private float computeDeceleration(float friction) {
          // gravity in inches per second squared, scaled by the screen density
          return 386.0878F * this.dpi * friction;
     }

     public FlingScroller(Context context, Interpolator interpolator) {
          // Flywheel is on by default when the app targets Honeycomb or later.
          this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
     }

     public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
          this.finished = true;
          this.interpolator = interpolator;
          // Android density 1 means 160 dots per inch, so this is pixels per inch, and the
          // deceleration below comes out in pixels per second squared.
          this.dpi = 160.0F * context.getResources().getDisplayMetrics().density;
          this.deceleration = this.computeDeceleration(ViewConfiguration.getScrollFriction());
          this.flywheel = flywheel;
     }

     public final boolean isFinished() {
          return this.finished;
     }

     public final void setFinished(boolean finished) {
          this.finished = finished;
     }

     public final int getCurrY() {
          return this.currY;
     }

     public float getCurrVelocity() {
          // Velocity falls linearly with the milliseconds since the start, at a rate set by the
          // constructor's deceleration; fling's flywheel step reads it.
          return this.currVelocity - this.deceleration * this.timePassed() / 2000.0F;
     }

     public final int getCurrX() {
          return this.startY;
     }

     public final int getFinalY() {
          return this.finalY;
     }

     /**
      * Returns false only if the animation had already finished; the call that reaches the end
      * still returns true, with the positions set to the final values.
      */
     public boolean computeScrollOffset() {
          if (this.finished) {
               return false;
          } else {
               int elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
               if (elapsed < this.duration) {
                    float fraction;
                    float progress;
                    switch (this.mode) {
                         case 0:
                              // For example, 150 ms into a 600 ms scroll gives fraction 0.25;
                              // viscousFluid then returns about 0.768, so a quarter of the time
                              // covers about 77% of the distance.
                              fraction = elapsed * this.durationReciprocal;
                              if (this.interpolator == null) {
                                   progress = viscousFluid(fraction);
                              } else {
                                   progress = this.interpolator.getInterpolation(fraction);
                              }

                              this.currX = this.startX + Math.round(this.deltaX * progress);
                              this.currY = this.startY + Math.round(this.deltaY * progress);
                              break;
                         case 1:
                              fraction = (float) elapsed / this.duration;
                              // Fraction is below 1 here because elapsed < duration, so index is
                              // at most 99 and index + 1 stays inside the table; e.g. 0.255 gives
                              // index 25 and a distance halfway between entries 25 and 26.
                              int index = (int) (fraction * 100.0F);
                              // interpolate linearly between two entries of the spline table
                              float timeLow = index / 100.0F;
                              float timeHigh = (index + 1) / 100.0F;
                              float distanceLow = splineCurve[index];
                              float distanceHigh = splineCurve[index + 1];
                              float distance = distanceLow + (fraction - timeLow) / (timeHigh - timeLow) * (distanceHigh - distanceLow);
                              this.currX = this.startX + Math.round(distance * (this.finalX - this.startX));
                              this.currX = Math.min(this.currX, this.maxX);
                              this.currX = Math.max(this.currX, this.minX);
                              this.currY = this.startY + Math.round(distance * (this.finalY - this.startY));
                              this.currY = Math.min(this.currY, this.maxY);
                              this.currY = Math.max(this.currY, this.minY);
                              // A fling can end before its duration when both clamped positions
                              // already equal the final ones, e.g. after a bound cut the fling
                              // short.
                              if (this.currX == this.finalX && this.currY == this.finalY) {
                                   this.finished = true;
                              }
                              break;
                         default:
                              break;
                    }
               } else {
                    this.currX = this.finalX;
                    this.currY = this.finalY;
                    this.finished = true;
               }
          }

          return true;
     }

     /**
      * No bounds apply to a plain scroll, and timing is measured from this call.
      */
     public void startScroll(int startX, int startY, int dx, int dy, int duration) {
          this.mode = 0;
          this.finished = false;
          this.duration = duration;
          this.startTime = AnimationUtils.currentAnimationTimeMillis();
          this.startX = startX;
          this.startY = startY;
          this.finalX = startX + dx;
          this.finalY = startY + dy;
          this.deltaX = dx;
          this.deltaY = dy;
          this.durationReciprocal = 1.0F / this.duration;
     }

     public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
          // keep the momentum of a running fling going in the same direction
          if (this.flywheel && !this.finished) {
               // The running fling's speed is split along the line from its start to its final
               // point. If that fling covered no distance, hypot is 0, the parts are NaN and the
               // sign test below fails, so the new velocities stay as given.
               float oldVelocity = this.getCurrVelocity();
               float dx = this.finalX - this.startX;
               float dy = this.finalY - this.startY;
               float hypot = FloatMath.sqrt(dx * dx + dy * dy);
               float oldVelocityX = dx / hypot * oldVelocity;
               float oldVelocityY = dy / hypot * oldVelocity;
               // Velocities are combined only when both axes keep their sign: a second upward
               // fling adds speed, while a reversal starts fresh.
               if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (velocityX + oldVelocityX);
                    velocityY = (int) (velocityY + oldVelocityY);
               }
          }

          this.mode = 1;
          this.finished = false;
          float velocity = FloatMath.sqrt(velocityX * velocityX + velocityY * velocityY);
          this.currVelocity = velocity;
          // Duration and distance both come from this logarithm. For a speed of 800: log(0.4) ≈
          // -0.916 and flingDecay ≈ 2.73, so duration ≈ 1000·e^(-0.916/1.73) ≈ 589 ms and distance
          // ≈ 800·e^(-0.916·1.578) ≈ 188. A zero speed gives log 0 = -infinity, so both become 0
          // and the first computeScrollOffset call ends at the start.
          double logValue = Math.log(inflectionRatio * velocity / velocityThreshold);
          this.duration = (int) (1000.0D * Math.exp(logValue / (flingDecay - 1.0D)));
          this.startTime = AnimationUtils.currentAnimationTimeMillis();
          this.startX = startX;
          this.startY = startY;
          // These split the total distance between the axes; with zero velocity both are 1, but
          // the distance is then 0.
          float coefX = velocity == 0.0F ? 1.0F : velocityX / velocity;
          float coefY = velocity == 0.0F ? 1.0F : velocityY / velocity;
          int totalDistance = (int) (velocityThreshold * Math.exp(logValue * (flingDecay / (flingDecay - 1.0D))));
          this.minX = minX;
          this.maxX = maxX;
          this.minY = minY;
          this.maxY = maxY;
          // Final points are clamped to the bounds, min after max, so min wins if it exceeds max.
          this.finalX = Math.round(coefX * totalDistance) + startX;
          this.finalX = Math.min(this.finalX, this.maxX);
          this.finalX = Math.max(this.finalX, this.minX);
          this.finalY = Math.round(coefY * totalDistance) + startY;
          this.finalY = Math.min(this.finalY, this.maxY);
          this.finalY = Math.max(this.finalY, this.minY);
     }

     /**
      * The curve is linear-like below x = 1 and exponential above, and the two branches meet at
      * 1/e. viscousFluidNormalize makes input 1 map to 1.
      */
     static float viscousFluid(float input) {
          // The input fraction is stretched from 0..1 to 0..8; e.g. input 0.125 gives x = 1 and a
          // result of about 0.368.
          float x = viscousFluidScale * input;
          float value;
          if (x < 1.0F) {
               value = x - (1.0F - (float) Math.exp(-x));
          } else {
               // 1/e, the value reached at x == 1
               float start = 0.36787945F;
               value = start + (1.0F - start) * (1.0F - (float) Math.exp(1.0F - x));
          }

          return value * viscousFluidNormalize;
     }

     /**
      * Milliseconds since the last startScroll or fling call; the count keeps growing after the
      * animation finishes.
      */
     public int timePassed() {
          return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
     }

     static {
          // About 2.73; fling uses it as an exponent for duration and distance.
          flingDecay = (float) (Math.log(0.75D) / Math.log(0.9D));
          velocityThreshold = 800.0F;
          inflectionRatio = 0.4F;
          inflectionComplement = 1.0F - inflectionRatio;

          // precompute the distance curve by bisecting the time curve for each step
          float low = 0.0F;

          int i;
          // For each time i/100, bisection finds the curve parameter whose time value is within
          // 1e-5 of it and stores that parameter's distance value. low is not reset, so each
          // search starts from the previous search's lower bound.
          for (i = 0; i <= 100; ++i) {
               float alpha = i / 100.0F;
               float high = 1.0F;

               while (true) {
                    float mid = low + (high - low) / 2.0F;
                    // Time and distance are cubic Bezier values of the same parameter, both
                    // running from 0 to 1: time uses control values 0.4 and 0.6, distance uses 1
                    // and 1.
                    float coef = 3.0F * mid * (1.0F - mid);
                    float distance = coef + mid * mid * mid;
                    float time = ((1.0F - mid) * inflectionRatio + inflectionComplement * mid) * coef + mid * mid * mid;
                    if (Math.abs(time - alpha) < 1.0E-5D) {
                         splineCurve[i] = distance;
                         break;
                    }

                    if (time > alpha) {
                         high = mid;
                    } else {
                         low = mid;
                    }
               }
          }

          // The last entry is set exactly, so the table ends on the full distance.
          splineCurve[100] = 1.0F;
          viscousFluidScale = 8.0F;
          // Must be 1 before the call below. The static field starts at 0, so viscousFluid would
          // return 0 and the division would fail.
          viscousFluidNormalize = 1.0F;
          // viscousFluid(1) is about 0.9994, so the normalizer is about 1.0006.
          viscousFluidNormalize = 1.0F / viscousFluid(1.0F);
     }
}
