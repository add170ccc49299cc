package stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.belmetix.racetoraise.MainActivity;
import com.belmetix.racetoraise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here: MainActivity in Robolectric, the host, against the stand-in GameServer on a
 * free loopback port, and prints what the start screen shows. Run by `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        System.setProperty("racetoraise.server", server.url());
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LinearLayout zones = main.findViewById(R.id.ll_zones);
        for (int i = 0; i < 500 && zones.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Server: " + server.url());
        for (int id : new int[]{R.id.tv_teamName, R.id.tv_points, R.id.tv_tokens}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
        for (int i = 0; i < zones.getChildCount(); i++) {
            System.out.println("Zone: " + ((TextView) zones.getChildAt(i)).getText());
        }
        server.stop();
    }
}
