/*
 * Base for fragments that build their root view once and reuse it each time the view is recreated.
 * The first onCreateView inflates the binding and builds the view model through ViewModelFactory
 * with the subclass's repo. It also creates the LoadingDialog, calls handleView and starts
 * collecting the view model's failure and loading flows. Later calls return the same view after
 * detaching it from its old parent. Subclasses supply the binding, the repo, the view model class
 * and handleView.
 */
package com.elnolia.weekend_cinema.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.elnolia.weekend_cinema.networking.RemoteDataSource
import com.elnolia.weekend_cinema.utility.Coroutines
import com.elnolia.weekend_cinema.utility.LoadingDialog

abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding, R : BaseRepo>:Fragment() {
        lateinit var mViewModel: VM
        /**
         * Null until the first inflation; once set, later calls reuse it instead of building
         * again.
         */
        private var rootView: View? = null
        protected lateinit var binding: B

        var hasInitializedRootView = false

        lateinit var loading: LoadingDialog

        protected val remoteDataSource= RemoteDataSource()

        fun getPersistentView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            if (rootView == null) {
                // The inflater must not be null here; onCreateView always passes a non-null one.
                binding = getFragmentBinding(inflater!!, container, false)
                val factory = ViewModelFactory(getFragmentRepo())
                mViewModel =
                    ViewModelProvider(this, factory).get(getViewModel())
                loading = LoadingDialog(requireActivity())
                // Runs after binding, mViewModel and loading are set, so subclasses may use all
                // three in handleView.
                handleView()
                rootView = binding.root
                // Runs only on first creation, so each flow is collected once per fragment
                // instance, not once per view.
                bindFailureCollector()
                bindLoadingCollector()
            } else {
                // Reuse the existing view; detach it from its old parent so it can be attached again.
                (rootView?.parent as? ViewGroup)?.removeView(rootView)
            }
            return rootView
        }



        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            return getPersistentView(inflater, container, savedInstanceState)
        }

        abstract fun getFragmentBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ): B

        /**
         * The view object is kept, so the dialog is closed here to stop it staying on screen after
         * the view is gone.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            loading.cancel()

        }

        abstract fun getFragmentRepo(): R

        abstract fun getViewModel(): Class<VM>


        private fun bindLoadingCollector() {
            Coroutines.observe(this, mViewModel.loadingStateFLow) { loadingState ->
                when (loadingState) {
                    false -> loading.cancel()
                    // True shows the loading dialog and false closes it.
                    true -> loading.show()
                }
            }
        }

        private fun bindFailureCollector() {
            Coroutines.observe(this, mViewModel.failureStateFlow) { error ->

            }
        }

        abstract fun handleView()


    }
