/*
 * Runs the About screen: a back button, a feedback form and a link to a Facebook page. The send
 * button checks that both fields are filled, then checks the email format, and only then calls
 * addFeedback. addFeedback passes the device's Android ID, the email and the message to
 * MainViewModel, then observes loginStateFlow to confirm success and clear the form. The
 * repository is built from a Retrofit-style API interface that remoteDataSource creates.
 */
package com.elnolia.weekend_cinema.ui.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.elnolia.weekend_cinema.base.BaseFragment
import com.elnolia.weekend_cinema.databinding.FragmentAboutBinding
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.utility.Coroutines

class AboutFragment : BaseFragment<MainViewModel, FragmentAboutBinding, MainRepository>() {

    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAboutBinding =
        FragmentAboutBinding.inflate(layoutInflater)

    override fun getFragmentRepo(): MainRepository {
        val api = remoteDataSource.buildApi(
            APIsInterface::class.java
        )
        return MainRepository(api)
    }

    override fun handleView() {
        binding.ivBack.setOnClickListener { findNavController().popBackStack() }

        binding.btnSend.setOnClickListener {
            // The empty check runs first, so an empty email gets the fill-all-fields toast rather
            // than the invalid-email one.
            if (binding.editEmail.text.toString().isEmpty() || binding.editMessage.text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(
                    activity!!,
                    "يرجي ادخال جيمع الحقول",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (!binding.editEmail.text.matches(emailPattern.toRegex())) {
                Toast.makeText(
                    activity!!,
                    "يرجي ادخال بريد الكتروني صحيح",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                addFeedback()
            }
        }
        binding.linFaceBook.setOnClickListener {
            activity!!.startActivity(
                newFacebookIntent(
                    activity!!.packageManager,
                    "https://www.facebook.com/ExamplePage/?modal=admin_todo_tour"
                )
            )
        }
    }

    // Opens the page in the Facebook app when it is installed and enabled, otherwise in the browser.
    fun newFacebookIntent(pm: PackageManager, url: String): Intent {
        var uri: Uri
        try {
            // getApplicationInfo throws NameNotFoundException when the app is not installed, and
            // the catch below falls back to the web URL.
            val applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0)
            uri = if (applicationInfo.enabled) {
                Uri.parse("fb://facewebmodal/f?href=$url")
            } else {
                Uri.parse(url)
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            uri = Uri.parse(url)
        }
        return Intent(Intent.ACTION_VIEW, uri)
    }
    private fun addFeedback() {
        // The device's ANDROID_ID is sent as the feedback id.
        val id = Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)

        mViewModel.addFeedback(
            id,
            binding.editEmail.text.toString(),
            binding.editMessage.text.toString()
        )
        // Every emission of loginStateFlow shows the thank-you toast and empties both fields.
        Coroutines.observe(this, mViewModel.loginStateFlow, {
            Toast.makeText(
                activity!!,
                "شكرا لك ، تم ارسال الرساله بنجاح",
                Toast.LENGTH_SHORT
            ).show()
            binding.editEmail.setText("")
            binding.editMessage.setText("")
        })
    }

    override fun getViewModel() = MainViewModel::class.java


}
