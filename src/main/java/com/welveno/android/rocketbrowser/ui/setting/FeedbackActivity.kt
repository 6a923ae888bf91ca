/*
 * Wires the feedback screen's back and submit buttons to one handler class, FeedbackClickHandler.
 * The handler is given this activity and a kind number, and the number alone decides what a click
 * does.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import app.ui.setting.FeedbackClickHandler
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityFeedbackBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick

/** Feedback form: back closes (kind 0); submit thanks the user and then closes (kind 1). */
class FeedbackActivity : BaseActivity() {
    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_feedback)
        // Both handlers are attached after setContentView, so the form's views already exist when
        // either is clicked.
        binding.topBar.addLeftBackImageButton().onClick(FeedbackClickHandler(this, 0))
        binding.btnSubmit.onClick(FeedbackClickHandler(this, 1))
    }
}
