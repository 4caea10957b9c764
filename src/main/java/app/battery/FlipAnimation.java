/*
 * Spins a view one full turn about its horizontal axis through its centre, over 1200 ms, slowing
 * towards the end.
 */
package app.battery;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
  public Camera mCam = new Camera();
  public int mPivotX;
  public int mPivotY;

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    Matrix m = t.getMatrix();
    mCam.save();
    // At interpolated time 0.5 the view is turned 180 degrees. save and restore keep each frame's
    // rotation from adding to the previous one.
    mCam.rotateX(360.0f * interpolatedTime);
    mCam.getMatrix(m);
    // Moving the centre to the origin before the rotation and back after it makes the view turn
    // about its own centre.
    m.preTranslate(-mPivotX, -mPivotY);
    m.postTranslate(mPivotX, mPivotY);
    mCam.restore();
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    mPivotX = width / 2;
    mPivotY = height / 2;
    setDuration(1200);
    setInterpolator(new DecelerateInterpolator());
  }
}
