package com.mivorio.dev27966.app143681;

import android.app.Application;

/**
 * Base application class that MivorioAcraApplication extends.
 */
public class AirBopApplication extends Application
{
}
