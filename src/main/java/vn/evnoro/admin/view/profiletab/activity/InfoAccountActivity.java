/*
 * Shows the signed-in user's profile as read-only text: the avatar, name, phone, account type, and
 * the areas and categories the user manages. The data comes from the shared User singleton, which
 * is captured when the activity object is built. onCreate inflates the layout through data
 * binding, wires the back button to close the screen, and then calls setupView to fill every
 * field. The user's role decides whether the managed rows read "all", list the user's locations,
 * or say there is no information.
 */
package vn.evnoro.admin.view.profiletab.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.databinding.ActivityInfoAccountBinding;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.models.request.LocationRequest;

public class InfoAccountActivity extends BaseActivity {
    private ActivityInfoAccountBinding binding;
    /**
     * Read once at construction, so setupView shows the singleton's values as they stand when it
     * runs.
     */
    private User user = User.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is null on a new instance, so this guard only skips inflating again if onCreate
        // runs twice on the same object.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_info_account);
            binding.buttonBack.setOnClickListener(v -> finish());

            setupView();
        }
    }

    private void setupView() {
        // The avatar loads asynchronously; if the load fails, the profile placeholder drawable is
        // shown.
        Glide.with(this)
                .load(user.getAvatar())
                .error(R.drawable.icon_placeholder_profile)
                .into(binding.imageAvatar);

        binding.textName.setText(user.getName());
        binding.textPhone.setText(user.getPhone());
        binding.textAccountType.setText(User.parseAccountType(this, user.getRole()));

        // Only roles 0, 5, 10 and 25 are matched; any other role leaves both managed rows as the
        // layout defines them.
        switch (user.getRole()) {
            case 0:
                binding.textAreasManaged.setText(R.string.text_all);
                binding.textCategoriesManaged.setText(R.string.text_all);
                break;

            case 5:
            case 10:
                StringBuilder text = new StringBuilder();

                // Builds "Location (district, district), Location (district)". For example,
                // location A with districts x and y, then B with z, gives "A (x, y), B (z)". A
                // location with no districts gives "A ()", and an empty list leaves the text
                // empty.
                for (int i = 0; i < user.getLocationRequests().size(); i++) {
                    LocationRequest location = user.getLocationRequests().get(i);

                    text.append(location.getName()).append(" (");

                    for (int j = 0; j < location.getDistricts().size(); j++) {
                        Area district = location.getDistricts().get(j);

                        // The last district is written without a separator so that the closing
                        // bracket follows it directly.
                        if (j == location.getDistricts().size() - 1) {
                            text.append(district.getName());
                        } else {
                            text.append(district.getName()).append(", ");
                        }
                    }

                    // Only the last location closes without a trailing comma.
                    if (i == user.getLocationRequests().size() - 1) {
                        text.append(")");
                    } else {
                        text.append("), ");
                    }
                }

                binding.textAreasManaged.setText(text.toString());
                binding.textCategoriesManaged.setText(R.string.text_no_info);
                break;

            case 25:
                binding.textAreasManaged.setText(R.string.text_no_info);
                binding.textCategoriesManaged.setText(R.string.text_no_info);
                break;
        }
    }
}
