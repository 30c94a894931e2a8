/*
 * Subclasses FileProvider without changes, giving it a separate class name.
 */
package com.velronia.chat;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
