package android.os.storage;

/**
 * Compile-time stand-in only: the device's StorageVolume adds semGetPath and semGetSubSystem.
 * At run time android.os classes come from the platform (Robolectric's android-all), which lacks
 * both, so this copy serves javac alone and declares just what the code calls.
 */
public final class StorageVolume {
    public boolean isRemovable() {
        throw new UnsupportedOperationException();
    }

    public String getState() {
        throw new UnsupportedOperationException();
    }

    public String semGetPath() {
        throw new UnsupportedOperationException();
    }

    public String semGetSubSystem() {
        throw new UnsupportedOperationException();
    }
}
