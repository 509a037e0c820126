/*
 * Supplies the change-phone pager's pages: the count is fixed at three, and each page is built by
 * position when FragmentPagerAdapter first asks for it. After that, the fragment manager keeps the
 * page, so it is not built again.
 */
package modifyphone;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import account.phone.modify.ModifyPhoneFragment;
import account.viewmodel.ThirdPartyViewModel;

/**
 * The three steps of changing the phone: confirm the current phone, bind the new one, done.
 */
public class ModifyPhonePagerAdapter extends FragmentPagerAdapter {

    public ModifyPhonePagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public int getPageCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ModifyPhoneFragment();
            case 1:
                return new BindNewPhoneFragment();
            default:
                return new ThirdPartyViewModel();
        }
    }

    @Override
    public int getCount() {
        return getPageCount();
    }
}
