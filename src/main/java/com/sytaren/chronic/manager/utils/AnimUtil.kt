/*
 * Swaps two views with a two-stage flip around the vertical axis. The old view turns until it is
 * edge-on, and only when that rotation ends does the new view turn in from the opposite edge-on
 * angle, with an overshoot. The second animator is started from the first one's end callback, so
 * the two stages run back to back, each lasting the given time.
 */
package com.sytaren.chronic.manager.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * description：<p>动画</>
 */

object AnimUtil {

    /**
     * The old view goes 0 to 90 and the new one -90 to 0, so the two halves read as one continuous
     * turn in the same direction.
     */
    fun flipAnimatorYAnticlockwiseViewShow(oldView: View, newView: View, time: Long) {
        val hideAnimator = ObjectAnimator.ofFloat(oldView, "rotationY", 0F, 90F)
        val showAnimator = ObjectAnimator.ofFloat(newView, "rotationY", -90F, 0F)
        // With tension 2 the new view swings slightly past 0 degrees before it settles.
        showAnimator.interpolator = OvershootInterpolator(2F)
        hideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {

            }

            // The old view is hidden only once it sits at 90 degrees and shows no face, and the
            // new view is made visible as its animator starts from -90.
            override fun onAnimationEnd(p0: Animator?) {
                oldView.visibility = View.INVISIBLE
                showAnimator.setDuration(time).start()
                newView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationStart(p0: Animator?) {

            }

        })
        hideAnimator.setDuration(time).start()
    }

    fun flipAnimatorYClockwiseViewShow(oldView: View, newView: View, time: Long) {
        // This mirrors the method above with the signs flipped: the old view goes 0 to -90 and the
        // new one 90 to 0, so the turn runs the other way.
        val hideAnimator = ObjectAnimator.ofFloat(oldView, "rotationY", 0F, -90F)
        val showAnimator = ObjectAnimator.ofFloat(newView, "rotationY", 90F, 0F)
        showAnimator.interpolator = OvershootInterpolator(2F)
        hideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                oldView.visibility = View.INVISIBLE
                showAnimator.setDuration(time).start()
                newView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationStart(p0: Animator?) {

            }

        })
        hideAnimator.setDuration(time).start()
    }

}
