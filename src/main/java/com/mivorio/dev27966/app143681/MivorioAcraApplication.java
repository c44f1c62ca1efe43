/*
 * Starts ACRA crash reporting for the application and attaches two custom data values to each
 * report, next to the version, device and stack trace fields.
 */
package com.mivorio.dev27966.app143681;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(

	customReportContent = {
			ReportField.APP_VERSION_NAME,
            ReportField.ANDROID_VERSION,
            ReportField.PHONE_MODEL,
            ReportField.CUSTOM_DATA,
            ReportField.STACK_TRACE
	},
	
	formKey = "YOUR_ACRA_FORM_KEY"
)

public class MivorioAcraApplication extends AirBopApplication
{
	@Override
	public void onCreate()
	{
		// ACRA is set up before super.onCreate, so a crash during the parent's setup is also
		// reported.
		ACRA.init( this );
		ErrorReporter.getInstance().putCustomData( "v", "2.2.2" );
		ErrorReporter.getInstance().putCustomData( "p", "com.mivorio.dev27966.app143681" );
		super.onCreate();
	}
}
