package qth.hh.com.carmanager;

import androidx.core.content.FileProvider;

/**
 * An empty subclass; all behavior comes from FileProvider.
 */
public class MyProvider extends FileProvider {


}
