/*
 * Asks the user for a star rating and, on submit, either sends them to the store page or thanks
 * them, then closes. The rating bar listener sets isRated, the submit handler checks it together
 * with the current rating, and openMarket opens the store link.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogRateAppBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.checkTime

class RateAppDialog : BaseBindingDialogFragment<DialogRateAppBinding>() {
    /**
     * Becomes true once the rating bar reports any change; submit is refused until then.
     */
    private var isRated = false
    override fun getLayoutId(): Int = R.layout.dialog_rate_app

    /**
     * Tries the store app's market scheme first; if no activity handles it, the
     * ActivityNotFoundException is caught and the same page is opened as a web URL.
     */
    private fun openMarket() {
        try {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.drabevan.screen.screenrecorder")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.drabevan.screen.screenrecorder")
                )
            )
        }
    }

    override fun eventClick() {
        binding.simpleRatingBar.setOnRatingChangeListener { ratingBar, rating ->
            run {
                isRated = true
            }
        }
        binding.btnSubmit.setOnClickListener {
            if (it.checkTime()) {
                // Both a change event and a rating above zero are needed; otherwise a toast asks
                // the user to rate and the dialog stays open.
                if (isRated && binding.simpleRatingBar.rating > 0) {
                    mainViewModel.isRatedApp.value = Unit
                    // A rating above 1 goes to the store page, a rating above 0 but not above 1
                    // only gets a thank-you toast; in both cases isRatedApp has already been
                    // posted and the dialog then closes.
                    if (binding.simpleRatingBar.rating > 1) openMarket()
                    else Toast.makeText(
                        requireContext(),
                        getString(R.string.thanks_for_your_rating),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_rate_5_stars),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        binding.btnCancel.setOnClickListener {
            if (it.checkTime()) {
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        context?.let {
            // Builds the title by concatenation, giving " <question> <app name> ?", which is why
            // the SetTextI18n lint warning is suppressed.
            binding.tvTitle.text =
                " " + it.getText(R.string.enjoying_record_screen) + " " + it.getText(R.string.app_name) + " ?"
        }
    }
}
