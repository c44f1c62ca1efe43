/*
 * Finds the launcher activity through the package manager instead of naming a class, builds it
 * with Robolectric, and draws its whole window into a PNG.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the manifest's launcher activity under the manifest's
 * application. Saves the screen to target/screen.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
		// asSubclass fails fast with ClassCastException if the manifest's launcher class isn't an
		// Activity.
		Class<? extends Activity> activityClass = Class.forName( launcher.getComponent().getClassName() ).asSubclass( Activity.class );
		// setup() runs create, start and resume and makes the window visible, so the decor view
		// has a laid-out, nonzero size; createBitmap rejects a zero width or height.
		Activity activity = Robolectric.buildActivity( activityClass, launcher ).setup().get();

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap( screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888 );
		// Under native graphics mode this draw produces real pixels.
		screen.draw( new Canvas( bitmap ) );
		try ( FileOutputStream out = new FileOutputStream( "target/screen.png" ) )
		{
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		System.out.println( "target/screen.png" );
	}
}
