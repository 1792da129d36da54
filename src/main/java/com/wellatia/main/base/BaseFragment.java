package com.wellatia.main.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the module screens. A screen names its toolbar title through getTitle(), the title of
 * its module through getModuleTitle() (both null until a subclass says otherwise) and its
 * analytics name through getScreenName().
 */
public abstract class BaseFragment extends Fragment {

    public String getTitle() {
        return null;
    }

    public String getModuleTitle() {
        return null;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
