/*
 * Inherits all FileProvider behavior unchanged and adds no members.
 */
package com.ixlerel.dev19481.app724158;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider
{
}
