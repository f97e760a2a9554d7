/*
 * Subclasses o.a_2 without overriding anything and adds no behaviour of its own.
 */
package com.tool.file.filemanager.ads

import com.google.android.gms.ads.o

class EmptyAdCallback : o.a_2()
