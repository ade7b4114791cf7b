/*
 * Shows an ordering page whose address is kept in OrderViewModel's url LiveData, which is exposed
 * to the layout through data binding. onCreateView must run first, because it creates the lateinit
 * webViewModel that onViewCreated uses. onViewCreated picks the first address from the login saved
 * in SharedPreferences. It then swaps the address when RxBus login or logout events arrive. It
 * also reacts to the view model's login, signUp, signOut and showAlart flags by opening
 * activities, publishing an event or showing an alert. Subscriptions are added per view and
 * cleared in onDestroyView.
 */
package com.restaurant.banglapride.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banglapride.R
import com.restaurant.banglapride.databinding.OrderFragmentBinding
import com.restaurant.banglapride.ui.activity.LoginActivity
import com.restaurant.banglapride.ui.activity.SignupActivity
import com.restaurant.banglapride.utils.PreferenceHelper
import com.restaurant.banglapride.utils.RxBus
import com.restaurant.banglapride.utils.RxBusEvent
import com.restaurant.banglapride.utils.alartDilog
import com.restaurant.banglapride.viewmodel.OrderViewModel
import com.restaurant.banglapride.viewmodel.OrderViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class OrderFragment : Fragment(), KodeinAware {
    override val kodein by kodein()
    private lateinit var webViewModel: OrderViewModel
    val TAG="ORDERFRAGMENT"
    private val factory: OrderViewModelFactory by instance()
    /**
     * Holds the RxBus subscriptions made in onViewCreated, so each view's listeners can be dropped
     * together when that view is destroyed.
     */
    private val subscriptions = CompositeDisposable()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val binding = DataBindingUtil.inflate<OrderFragmentBinding>(inflater,R.layout.order_fragment,container,false)

        // Scoped to this fragment, so the same OrderViewModel survives view recreation, and the
        // Kodein-supplied factory builds it on first use.
        webViewModel = ViewModelProvider(this,factory).get(OrderViewModel::class.java)
        binding.viewModel=webViewModel
        // Without a lifecycle owner, the bound LiveData values would not refresh the layout.
        binding.lifecycleOwner=this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PreferenceHelper reads the saved email and password from this "INFORMATION" file.
        val share = requireActivity().getSharedPreferences("INFORMATION", Context.MODE_PRIVATE)
        Log.d(TAG, PreferenceHelper.getUserEmail(share) + "save email")
        Log.d(TAG, "save password")
        // "0" marks a missing saved login
        if (PreferenceHelper.getUserEmail(share) == "0" || PreferenceHelper.getPassword(
                share
            ) == "0"
        )
        {
            webViewModel.url.postValue("https://www.restaurant-site.example/hinckley/onlineorder/signout.php")
                Log.d(TAG, PreferenceHelper.getUserEmail(share) + "save ... email")
        } else {
            val urllink =
                "https://www.restaurant-site.example/hinckley/index.html/onlineorder/apilogin.php?email=" + Uri.encode(PreferenceHelper.getUserEmail(share)) + "&password=" + Uri.encode(PreferenceHelper.getPassword(
                    share
                ))
            // postValue queues the change for the main thread, so the same call works from any
            // thread the RxBus callbacks run on.
            webViewModel.url.postValue(urllink)
            Log.d(TAG, PreferenceHelper.getUserEmail(share) + "show email")
        }

        // Only a true login event acts: it reloads with the saved credentials, or with the general
        // order page if either preference is still "0".
        subscriptions.add(RxBus.listen(RxBusEvent.login::class.java).subscribe {
            if(it.login)
            {
                if(PreferenceHelper.getUserEmail(share) != "0" && PreferenceHelper.getPassword(
                        share
                    ) != "0"
                ){
                    webViewModel.url.postValue("https://www.restaurant-site.example/hinckley/index.html/onlineorder/apilogin.php?email="+Uri.encode(PreferenceHelper.getUserEmail(share))+"&password="+Uri.encode(PreferenceHelper.getPassword(
                        share
                    )))

                }else{
                    webViewModel.url.postValue("https://www.restaurant-site.example/hinckley/onlineorder/onlineorder.php")
                }
            }
        })

        // A true logout event sends the view to the signed-out page, the same one used at start
        // when no login is saved.
        subscriptions.add(RxBus.listen(RxBusEvent.logout::class.java).subscribe {
            if(it.logout)
            {
                Log.d(TAG,"LOGOUT LISENTNER")
                webViewModel.url.postValue("https://www.restaurant-site.example/hinckley/onlineorder/signout.php")
            }
        })
        webViewModel.login.observe(viewLifecycleOwner,Observer{
            Log.d("order", it.toString())
            if(it==true){
                // The flag is reset before launching, because LiveData replays its last value to a
                // new observer, and a recreated view would otherwise open LoginActivity again.
                webViewModel.login.value = false
                val intent= Intent(context, LoginActivity::class.java)
                intent.putExtra("from","order")
                context?.startActivity(intent)
            }
        })
        webViewModel.signUp.observe(viewLifecycleOwner,Observer{
            Log.d("order", it.toString())
            if(it==true){
                webViewModel.signUp.value = false
                val intent= Intent(context, SignupActivity::class.java)
                intent.putExtra("from","order")
                context?.startActivity(intent)
            }
        })
        webViewModel.signOut.observe(viewLifecycleOwner,Observer{
            Log.d("order", it.toString())
            if(it==true){
                webViewModel.signOut.value = false
                // This fragment's own login subscriber ignores false, so this event changes no url
                // here.
                RxBus.publish(RxBusEvent.login(false))
            }
        })
        webViewModel.showAlart.observe(viewLifecycleOwner,Observer{
            if(it==true){
                // Reset first, like the other flags, so the alert shows once per trigger.
                webViewModel.showAlart.value = false
                alartDilog(requireContext(),"Attention","At First please select your order type Delivery/Collection")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // onViewCreated can add new ones.
        subscriptions.clear()
    }
}
