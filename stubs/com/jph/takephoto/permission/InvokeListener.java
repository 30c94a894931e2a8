// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto, not on Maven Central): asked before each TakePhoto call.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
