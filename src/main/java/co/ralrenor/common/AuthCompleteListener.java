/*
 * Receives an authentication result with an optional preferences editor, or the failure.
 */
package co.ralrenor.common;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public interface AuthCompleteListener {
    void onAuthResponse(RalreNorAuth ralreNorAuth, @Nullable SharedPreferences.Editor editor);

    void onAuthError(Throwable t);
}
