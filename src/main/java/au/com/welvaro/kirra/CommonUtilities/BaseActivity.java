/*
 * Base activity that checks groups of runtime permissions and reports the outcome to a
 * PermissionListener. Each permission method first stores its listener in the shared
 * permissionListener field. If every permission in its group is already held, it calls
 * isPermissionGranted(true) at once; otherwise it passes only the missing ones to
 * Utility.getPermissions with a request code. onRequestPermissionsResult later switches on that
 * code and calls whichever listener is stored at that moment, so starting a second request before
 * the first is answered makes the newer listener receive the older answer.
 */
package au.com.welvaro.kirra.CommonUtilities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.Interface.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    /**
     * These request codes travel through the system permission request and come back to select the
     * branch in onRequestPermissionsResult, so each value must stay distinct.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_ALL = 101;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_CAMERA = 102;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_LOCATION = 103;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_PHONE_STATE = 104;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_CALL_PHONE = 105;
    /**
     * This field holds the listener from the most recent permission method call. It is public and
     * replaced on every call, and it is the only object the result handler notifies.
     */
    public PermissionListener permissionListener;


    /**
     * Only the PersistableBundle overload is overridden, and it just forwards to super; the
     * single-argument onCreate keeps its inherited behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    /**
     * This method covers seven permissions: storage read and write, camera, coarse and fine
     * location, phone state and call phone.
     */
    public void allPermission(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        boolean isReadStorage = Utility.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteStorage = Utility.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isCamera = Utility.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean isLocationcoarse = Utility.isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isLocationfine = Utility.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isReadPhoneState = Utility.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);
        boolean isCallPhone = Utility.isPermissionGranted(this, Manifest.permission.CALL_PHONE);

        if (isReadStorage && isWriteStorage && isLocationcoarse && isLocationfine && isCamera && isReadPhoneState && isCallPhone) {
            permissionListener.isPermissionGranted(true);
        } else {
            // Only the missing permissions are requested. The result handler seeds every
            // permission of the group as granted, so those left out of this list still count as
            // held.
            List<String> permissionList = new ArrayList<>();
            if (!isWriteStorage) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isReadStorage) permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isCamera)
                permissionList.add(Manifest.permission.CAMERA);
            if (!isLocationcoarse)
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!isLocationfine)
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isReadPhoneState)
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            if (!isCallPhone)
                permissionList.add(Manifest.permission.CALL_PHONE);

            // Example: with only CAMERA and CALL_PHONE missing, the list is [CAMERA, CALL_PHONE]
            // and is sent with code 101.
            Utility.getPermissions(this, permissionList, REQUEST_CODE_ASK_PERMISSIONS_FOR_ALL);

        }

    }

    /**
     * Checks storage read, storage write and camera, and requests any that are missing under the
     * camera request code.
     */
    public void permissionCamera(PermissionListener isPermission) {
        this.permissionListener = isPermission;
        boolean isCamera = Utility.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean isReadStorage = Utility.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteStorage = Utility.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isReadStorage && isWriteStorage && isCamera) {
            permissionListener.isPermissionGranted(true);
        } else {
            List<String> permissionList = new ArrayList<>();
            if (!isCamera)
                permissionList.add(Manifest.permission.CAMERA);
            if (!isWriteStorage) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isReadStorage) permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            Utility.getPermissions(this, permissionList, REQUEST_CODE_ASK_PERMISSIONS_FOR_CAMERA);

        }

    }

    /**
     * Checks storage read, storage write, and coarse and fine location, and requests only the ones
     * not yet held.
     */
    public void permissionLocation(PermissionListener isPermission) {
        this.permissionListener = isPermission;
        boolean isReadStorage = Utility.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteStorage = Utility.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean istLocationcoarse = Utility.isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean istLocationfine = Utility.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (isReadStorage && isWriteStorage && istLocationcoarse && istLocationfine) {
            permissionListener.isPermissionGranted(true);
        } else {
            List<String> permissionList = new ArrayList<>();
            if (!isWriteStorage) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isReadStorage) permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!istLocationcoarse)
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!istLocationfine)
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            Utility.getPermissions(this, permissionList, REQUEST_CODE_ASK_PERMISSIONS_FOR_ALL);

        }

    }

    /**
     * This is a single-permission check. The inner test repeats the outer one, so the list always
     * holds exactly READ_PHONE_STATE.
     */
    public void permissionPhoneState(PermissionListener isPermission) {
        this.permissionListener = isPermission;
        boolean isPhoneState = Utility.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);
        if (!isPhoneState) {
            List<String> permissionList = new ArrayList<>();
            if (!isPhoneState)
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            Utility.getPermissions(this, permissionList, REQUEST_CODE_ASK_PERMISSIONS_FOR_PHONE_STATE);
        } else {
            permissionListener.isPermissionGranted(true);
        }
    }


    /**
     * This works the same way as permissionPhoneState but for CALL_PHONE, using its own request
     * code.
     */
    public void permissionPhoneCall(PermissionListener isPermission) {
        this.permissionListener = isPermission;
        boolean isCallPhone = Utility.isPermissionGranted(this, Manifest.permission.CALL_PHONE);
        if (!isCallPhone) {
            List<String> permissionList = new ArrayList<>();
            if (!isCallPhone)
                permissionList.add(Manifest.permission.CALL_PHONE);
            Utility.getPermissions(this, permissionList, REQUEST_CODE_ASK_PERMISSIONS_FOR_CALL_PHONE);
        } else {
            permissionListener.isPermissionGranted(true);
        }
    }

    /**
     * grantResults lines up with permissions index by index. Each group branch builds a map of its
     * permissions from that pair and turns it into a single true or false for the stored listener.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_FOR_ALL: {
                // Every permission of the group is seeded with 0, which equals PERMISSION_GRANTED.
                // A permission absent from the answer was already held and never requested, so it
                // counts as granted; values from the answer then overwrite their seeds.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.CAMERA, 0);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
                perms.put(Manifest.permission.READ_PHONE_STATE, 0);
                perms.put(Manifest.permission.CALL_PHONE, 0);

                // grantResults matches permissions index by index. Empty arrays mean the request
                // was interrupted, so the listener receives false.
                if (grantResults.length == 0) {
                    permissionListener.isPermissionGranted(false);
                    break;
                }
                // Example: a request for [CAMERA, CALL_PHONE] answered with [0, -1] leaves CAMERA
                // at 0 and sets CALL_PHONE to -1, so the all-granted test fails and the denial
                // test reports false.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);


                // Every key read here was seeded above and the loop stores only int values, so get
                // never returns null and unboxing the Integer does not throw.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    permissionListener.isPermissionGranted(true);

                } else if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.CAMERA) == -1
                        || perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == -1
                        || perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == -1
                        || perms.get(Manifest.permission.READ_PHONE_STATE) == -1
                        || perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED
                ) {
                    // -1 is the value of PERMISSION_DENIED, which the CALL_PHONE test uses by
                    // name; any single denial in the group reports false.
                    permissionListener.isPermissionGranted(false);
                }

            }
            break;
            // The camera branch uses the same seed-then-overwrite scheme, limited to storage read
            // and write and camera.
            case REQUEST_CODE_ASK_PERMISSIONS_FOR_CAMERA: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.CAMERA, 0);
                // As in the all-permissions branch, an empty answer reports false, and this break
                // leaves the switch before the loop can read grantResults.
                if (grantResults.length == 0) {
                    permissionListener.isPermissionGranted(false);
                    break;
                }
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    permissionListener.isPermissionGranted(true);
                } else if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.CAMERA) == -1
                ) {
                    permissionListener.isPermissionGranted(false);
                }
            }
            break;
            // The location branch uses the same scheme for storage read and write and coarse and
            // fine location, copying each answered permission over its seed.
            case REQUEST_CODE_ASK_PERMISSIONS_FOR_LOCATION: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // The listener gets true only when all four values are still 0, meaning either
                // granted now or already held before the request.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    permissionListener.isPermissionGranted(true);
                } else if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                        || perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == -1
                        || perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == -1
                ) {
                    permissionListener.isPermissionGranted(false);
                }
            }
            break;

            // Both single-permission codes share one answer: true only when a first result exists
            // and equals PERMISSION_GRANTED. An empty answer therefore gives false, and indexing
            // [0] is guarded by the length check.
            case REQUEST_CODE_ASK_PERMISSIONS_FOR_PHONE_STATE:
            case REQUEST_CODE_ASK_PERMISSIONS_FOR_CALL_PHONE:
                permissionListener.isPermissionGranted(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;

            // Any other request code leaves the listener uncalled.
            default:
                break;
        }
    }
}
