/*
 * Its constructor takes an ImageView but neither stores nor uses it.
 */
package melmelin.ramcharanstar;

import android.widget.ImageView;

public class LoadProfilePicImag {

    public LoadProfilePicImag(ImageView profileImage) {
    }
}
