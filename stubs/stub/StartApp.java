package stub;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetix.racetoraise.AppTest;
import com.belmetix.racetoraise.MainActivity;
import com.belmetix.racetoraise.R;

import org.junit.Test;

/**
 * Starts the app here: MainActivity in Robolectric, the host, against the stand-in GameServer on a
 * free loopback port (set up as the tests do it), and prints what the start screen shows. Run by
 * `mvn test -Dtest=StartApp`.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity main = open(MainActivity.class);
        LinearLayout zones = main.findViewById(R.id.ll_zones);
        System.out.println("Server: " + server.url());
        for (int id : new int[]{R.id.tv_teamName, R.id.tv_points, R.id.tv_tokens}) {
            System.out.println(text(main, id));
        }
        for (int i = 0; i < zones.getChildCount(); i++) {
            System.out.println("Zone: " + ((TextView) zones.getChildAt(i)).getText());
        }
    }
}
