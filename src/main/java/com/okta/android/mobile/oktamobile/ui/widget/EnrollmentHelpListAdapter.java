/*
 * Builds the rows of the pre-enrollment help list from an array of EnrollmentHelpListItems.
 * getView looks up the value at the requested position. The two header values fill a header layout
 * with an icon and a message; every other value fills a row layout with an icon, a title and a
 * detail text. Each call inflates both layouts from scratch and never reads convertView, so no
 * view is recycled between positions.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.okta.android.mobile.oktamobile.sandbox.R;

public class EnrollmentHelpListAdapter extends ArrayAdapter<EnrollmentHelpListItems> {
    /**
     * Kept so getView can reach the inflater service and the app resources.
     */
    private final Context context;
    /**
     * The same array that is handed to ArrayAdapter; getView indexes it directly, so position must
     * lie within its bounds.
     */
    private final EnrollmentHelpListItems[] values;

    public EnrollmentHelpListAdapter(Context context, EnrollmentHelpListItems[] values) {
        // The item layout given to super is only ArrayAdapter's default; getView builds every view
        // itself and does not use it.
        super(context, R.layout.enrollment_help_list_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The header is inflated on every call, even for plain rows, where it is then discarded.
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it.
        View headerView = inflater.inflate(R.layout.enrollment_help_list_header, parent, false);
        ImageView helpImageViewHeader = headerView.findViewById(R.id.helpImageView);
        TextView headerTextView = headerView.findViewById(R.id.titleText);

        // Likewise, this row view is discarded whenever the item turns out to be a header.
        View rowView = inflater.inflate(R.layout.enrollment_help_list_item, parent, false);
        ImageView helpImageView = rowView.findViewById(R.id.helpImageView);
        TextView dialogTitleTextView = rowView.findViewById(R.id.whatsPrivateTitleTextView);
        TextView dialogTextView = rowView.findViewById(R.id.image_dialog_text);

        // For example, with values {MyPrivacyHeader, TextMessage} and position 1, the TextMessage
        // case runs and returns the row carrying the text-message icon, title and detail.
        EnrollmentHelpListItems listItem = values[position];
        switch (listItem) {
            case MyPrivacyHeader:
                // Header icons are loaded as drawables with a null theme, while rows below use
                // setImageResource.
                helpImageViewHeader.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ico_big_no_access, null));
                headerTextView.setText(R.string.pre_enrollment_help_myprivacy_message);

                // Headers return early, skipping the rowView return at the end.
                return headerView;
            case CompanyAccessHeader:
                helpImageViewHeader.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ico_big_access, null));
                headerTextView.setText(R.string.pre_enrollment_help_company_access_message);

                return headerView;
            case TextMessage:
                helpImageView.setImageResource(R.drawable.ico_text_message);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_text_vm_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_text_vm_detail);
                break;
            case Photos:
                helpImageView.setImageResource(R.drawable.ico_photos);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_photos_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_photos_detail);
                break;
            case PersonalApps:
                helpImageView.setImageResource(R.drawable.ico_apps);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_personal_apps_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_personal_apps_detail);
                break;
            case Location:
                helpImageView.setImageResource(R.drawable.ico_location);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_location_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_location_detail);
                break;
            case PersonalEmails:
                helpImageView.setImageResource(R.drawable.ico_email);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_personal_email_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_personal_email_detail);
                break;
            case PersonalContacts:
                helpImageView.setImageResource(R.drawable.ico_contatcs);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_personal_contacts_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_personal_contacts_detail);
                break;
            case BrowsingHistory:
                helpImageView.setImageResource(R.drawable.ico_browsing_history);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_private_browsing_history_title);
                dialogTextView.setText(R.string.pre_enrollment_help_private_browsing_history_detail);
                break;
            case DeviceDetails:
                helpImageView.setImageResource(R.drawable.ico_phone);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_company_access_device_detail_title);
                dialogTextView.setText(R.string.pre_enrollment_help_company_access_device_detail_description);
                break;
            case WorkApps:
                // WorkApps reuses the same icon as PersonalApps; only the texts differ.
                helpImageView.setImageResource(R.drawable.ico_apps);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_company_access_work_apps_title);
                dialogTextView.setText(R.string.pre_enrollment_help_company_access_work_apps_detail);
                break;
            case StorageCapacity:
                helpImageView.setImageResource(R.drawable.ico_storage);
                dialogTitleTextView.setText(R.string.pre_enrollment_help_company_access_storage_capacity_title);
                dialogTextView.setText(R.string.pre_enrollment_help_company_access_storage_capacity_detail);
                break;
            // Only an enum constant without a case above reaches this branch; all twelve current
            // constants have a case.
            default:
                return null;
        }

        // Every non-header case breaks to here and returns the filled row.
        return rowView;
    }
}
