/*
 * Subclass of FileProvider with no added behaviour, declared under its own class name.
 */
package com.peldevan.sunbeds;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider  {

}
