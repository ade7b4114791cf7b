/*
 * Robolectric tests that drive the app's real screens against a local RestaurantServer. The main
 * looper is idled by hand, so posted results, LiveData updates and page loads take effect before
 * each assertion. The helpers start activities, read the WebView's last URL, pop started screens
 * and submit forms.
 */
package com.restaurant.banglapride

import android.app.Activity
import android.content.Intent
import android.net.*
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.*
import android.widget.*
import com.restaurant.banglapride.data.repositories.Repository
import com.restaurant.banglapride.generated.callback.OnItemSelected
import com.restaurant.banglapride.ui.activity.*
import com.restaurant.banglapride.ui.fragment.OrderFragment
import com.restaurant.banglapride.utils.*
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import restaurant.server.RestaurantServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        /**
         * Starts the server on a free port when the class loads and publishes its URL as
         * server.url, which RestaurantApp prefers when it builds the Repository.
         */
        val server = RestaurantServer(0).also { System.setProperty("server.url", it.url) }
    }
    val app = RuntimeEnvironment.getApplication()
    val preference = PreferenceHelper.customPreference(app, "INFORMATION")
    val site = "https://www.restaurant-site.example/hinckley/"
    /**
     * The expected logged-in page URL: the email is encoded and each test appends the password.
     * For example, p&w 1 appears as p%26w%201, with space as %20 rather than the form encoding's
     * +.
     */
    val apilogin = site + "index.html/onlineorder/apilogin.php?email=ann%40x.example&password="
    val web = "https://www.takeaway-shop.example/outlet/onlineorder/"

    fun idle() = shadowOf(getMainLooper()).idle()

    inline fun <reified T : Activity> start(intent: Intent? = null) = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Idles first so pending LiveData updates reach the WebView, then reads the last URL its
     * shadow recorded.
     */
    fun loaded(main: Activity) = idle().let { shadowOf(main.findViewById<WebView>(R.id.web_view)).lastLoadedUrl }

    /**
     * Takes the oldest started intent off the queue, so repeated calls see successive starts; !!
     * fails if there is no component.
     */
    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    // Fills the fields, taps the button, waits for the answer and gives the snackbar's text.
    fun submit(activity: Activity, vararg fields: Pair<Int, String>): String {
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<View>(R.id.button).performClick()
        // Waits at most 200 rounds of 20 ms (4 s) while the progress bar shows, idling each round
        // so the background reply can post back.
        for (i in 1..200) if (activity.findViewById<View>(R.id.progress_bar).isShown) Thread.sleep(20).also { idle() }
        idle()
        // With no snackbar showing, the lookup gives null and this returns the string "null".
        val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()
        ShadowLooper.idleMainLooper(5, SECONDS) // lets the snackbar go
        return text
    }

    @Test
    fun launchOpensMainWithOrderPage() {
        val launch = start<LaunchActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        assertFalse(launch.supportActionBar!!.isShowing)
        // Moves the main looper's clock 3 s ahead, so tasks delayed up to then run.
        ShadowLooper.idleMainLooper(3, SECONDS)
        assertTrue(launch.isFinishing)
        assertEquals(MainActivity::class.java.name, started(launch))
        val main = start<MainActivity>()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.order) is OrderFragment)
        assertEquals(site + "onlineorder/signout.php", loaded(main))
    }

    @Test
    fun mainMenuLogsOutAndOpensAbout() {
        PreferenceHelper.setUserEmail(preference, "ann@x.example")
        PreferenceHelper.setPassword(preference, "p&w 1")
        val main = start<MainActivity>()
        assertEquals(apilogin + "p%26w%201", loaded(main))
        shadowOf(main).clickMenuItem(R.id.logout)
        assertEquals("0", PreferenceHelper.getPassword(preference))
        assertEquals(site + "onlineorder/signout.php", loaded(main))

        shadowOf(main).clickMenuItem(R.id.about)
        val about = start<AboutActivity>(shadowOf(main).nextStartedActivity)
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }

    @Test
    fun webPagesHandOverToTheApp() {
        val main = start<MainActivity>()
        val webView = main.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        // Subscribes now; PublishSubject keeps nothing, so only login events from here on are
        // recorded.
        val events = RxBus.listen(RxBusEvent.login::class.java).test()
        fun open(page: String) = client.onPageStarted(webView, web + page, null).also { idle() }
        // A dynamic proxy stands in for the request: every method called on it answers the page's
        // Uri, which serves getUrl.
        fun load(page: String) = client.shouldOverrideUrlLoading(webView, Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(web + page) } as WebResourceRequest)

        open("login.php")
        assertEquals(LoginActivity::class.java.name, started(main))
        open("registration.php")
        assertEquals(SignupActivity::class.java.name, started(main))
        open("signout.php")
        // The sign-out page publishes exactly one login event, carrying false.
        assertEquals(listOf(false), events.values().map { it.login })
        open("onlineorder.php")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        main.recreate().also { idle() }
        assertNull(shadowOf(main).nextStartedActivity)
        // false leaves menu.php to the WebView; true means the app took login.php over.
        assertFalse(load("menu.php"))
        assertTrue(load("login.php"))
    }

    @Test
    fun loginSavesItAndLogsTheOrderPageIn() {
        // Creates Ann's account straight on the server; the returned status is ignored.
        Repository(server.url).signup("Ann", "ann@x.example", "right")
        val main = start<MainActivity>()
        val login = start<LoginActivity>()
        assertEquals("Please fill in every field", submit(login, R.id.email to "ann@x.example"))
        // The email typed by the previous submit stays in its field, so only the password changes.
        assertEquals("Wrong email or password", submit(login, R.id.password to "wrong"))
        submit(login, R.id.password to "right")
        assertTrue(login.isFinishing)
        // The main screen, already open, now loads the login URL with the saved password.
        assertEquals(apilogin + "right", loaded(main))
    }

    @Test
    fun signupCreatesAnAccountOnce() {
        val fields = arrayOf(R.id.name to "Cat", R.id.email to "cat@x.example", R.id.password to "pw")
        val signup = start<SignupActivity>()
        submit(signup, *fields)
        assertTrue(signup.isFinishing)
        // A second screen with the same email gets the server's refusal, shown as this message.
        assertEquals("This email is already registered", submit(start<SignupActivity>(), *fields))
    }

    @Test
    fun offlineDialogFollowsTheConnection() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Dropping the active network and broadcasting the change makes the offline dialog's
        // receiver show it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        login.destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun spinnerCallbackForwardsSelectionWithSourceId() {
        var selected: List<Any>? = null
        // The test expects source id 7 and position 2 to reach the listener's first and fourth
        // parameters.
        OnItemSelected({ source, _, _, position, _ -> selected = listOf(source, position) }, 7).onItemSelected(null, null, 2, 5)
        assertEquals(listOf(7, 2), selected)
    }
}
