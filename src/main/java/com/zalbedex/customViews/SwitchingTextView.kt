/*
 * Cycles through status messages. Each one shows with animated trailing dots, fades out, and then
 * the next fades in, wrapping to the first after the last. showMessageAt runs an eight-second dots
 * loop in a main-thread coroutine, and at its end fadeOutMessage fades the text over two seconds.
 * It then calls fadeInMessage with the next index, whose two-second fade-in calls showMessageAt
 * again, so the cycle never stops by itself. Detaching cancels the coroutine and keeps the message
 * index in pausedIndex, and attaching resumes from it. A fade that ends while detached reaches
 * showMessageAt, which parks its index there.
 */
package com.zalbedex.customViews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SwitchingTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SwitchingTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: SwitchingTextBinding
    /**
     * Messages are appended and never removed, so an index passed between the methods stays in
     * range or at most one past the end.
     */
    private val pendingMessages = arrayListOf<String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var dotsJob: Job? = null
    private var dotsIndex = 0
    /**
     * This is the message to resume after reattaching, or null when nothing is paused.
     */
    private var pausedIndex: Int? = null

    init {
        binding = SwitchingTextBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.tvDots.visibility = GONE
    }

    private fun showMessageAt(index: Int) {
        if (pendingMessages.isEmpty()) return
        // fadeOutMessage passes one past the last message, so that index wraps here to the first
        // message.
        if (index >= pendingMessages.size) {
            showMessageAt(0)
            return
        }

        // dotsIndex tracks the message on screen so that onDetachedFromWindow can save it.
        dotsIndex = index
        binding.tvConnectionStatus.text = pendingMessages[index]
        binding.tvDots.visibility = VISIBLE
        binding.tvDots.text = ""

        binding.tvConnectionStatus.text = pendingMessages[index]

        // A detached view starts no loop; onAttachedToWindow starts it on this message.
        if (!isAttachedToWindow) {
            pausedIndex = index
            return
        }

        // Cycles the trailing dots once per second, then fades the message out
        dotsJob = scope.launch {
            // For i from 0 to 7 the dots show "", ".", "..", "..." twice, one second each. At i =
            // 8 the dots clear and the fade-out starts with no further delay.
            for (i in 0..8) {
                // Stops the loop once onDetachedFromWindow has cancelled it.
                if (!isActive) return@launch

                if (i == 8) {
                    binding.tvDots.text = ""
                    fadeOutMessage(index)
                } else if (i % 4 == 0) {
                    binding.tvDots.text = ""
                } else if (i % 4 == 1) {
                    binding.tvDots.text = "."
                } else if (i % 4 == 2) {
                    binding.tvDots.text = ".."
                } else if (i % 4 == 3) {
                    binding.tvDots.text = "..."
                }

                if (i != 8) delay(1000)
            }
        }
    }

    private fun fadeInMessage(index: Int) {
        val text = binding.tvConnectionStatus
        // The same wrap as in showMessageAt applies here: an index equal to the size shows the
        // first message.
        if (index >= pendingMessages.size) {
            text.text = pendingMessages[0]
        } else {
            text.text = pendingMessages[index]
        }

        val animator = ObjectAnimator.ofFloat(text, View.ALPHA, 0.0f, 1.0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 2000L
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The index goes to showMessageAt unwrapped, and that method wraps it again.
                showMessageAt(index)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun fadeOutMessage(index: Int) {
        val text = binding.tvConnectionStatus
        val animator = ObjectAnimator.ofFloat(text, View.ALPHA, 1.0f, 0.0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 2000L
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                fadeInMessage(index + 1)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun showMessages(vararg messages: String) {
        // The dots become visible on the first non-empty call and stay visible, so later calls are
        // ignored. An empty first call leaves them hidden, so a later call still goes through.
        if (binding.tvDots.visibility == VISIBLE) return
        pendingMessages.addAll(messages)
        showMessageAt(0)
    }

    /**
     * The loop job is active only during the dots phase. During a fade the job has already
     * finished, and the fade's end handler later sets pausedIndex through showMessageAt.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the running loop is cancelled; onAttachedToWindow restarts it on the same message.
        if (dotsJob?.isActive == true) pausedIndex = dotsIndex
        scope.coroutineContext.cancelChildren()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pausedIndex?.let {
            pausedIndex = null
            showMessageAt(it)
        }
    }

    /**
     * Children added without layout params fill the width and wrap their height.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
