package tmpcheck
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmokeTest {
    class A : AppCompatActivity() { override fun onCreate(b: android.os.Bundle?) { setTheme(ca.cbc.android.cbctv.R.style.Theme_App); super.onCreate(b); setContentView(android.widget.TextView(this).apply { text = util.time.SystemTimeProvider().getCurrentDate().toString() }) } }
    @Test fun starts() { Robolectric.buildActivity(A::class.java).setup().get() }
}
