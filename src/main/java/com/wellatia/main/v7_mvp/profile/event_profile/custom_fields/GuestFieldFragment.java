/*
 * Shows a server-defined form as a column of field views, lets the user fill it in, and saves it
 * through the RSVP onboarding presenter. The creation flags pick the form in onCreate, and
 * onCreateView loads it. renderFields builds one view per GuestItem, and the item's index is the
 * key the field callbacks use. So guestItems.items and fieldViews must stay parallel lists.
 * Pickers write straight into item.value, while typed text is copied in only at submit time. The
 * form is saved only after every required field has an answer.
 */
package com.wellatia.main.v7_mvp.profile.event_profile.custom_fields;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardActivity;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardContract;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardPresenterImpl;
import com.wellatia.main.v7_mvp.profile.CFieldDropdown;
import com.wellatia.main.v7_mvp.profile.CFieldHeader;
import com.wellatia.main.v7_mvp.profile.CFieldShortAnswer;
import com.wellatia.main.v7_mvp.profile.GuestFieldListener;
import com.wellatia.main.v7_mvp.profile.GuestItem;
import com.wellatia.main.v7_mvp.profile.GuestItems;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * One form for the user to fill in: the event's onboarding form, the business-matching form or the
 * event profile form, picked by the flags it is created with. The host activity must be an
 * RsvpOnboardView, which shows loading and errors. Once saved, onboarding goes on to its next step
 * (RsvpOnboardActivity.goToNextStep), changing interests closes the screen and the profile form
 * reports ProfileUpdatedEvent.
 */
public class GuestFieldFragment extends Fragment implements GuestFieldListener {

    /**
     * Set in onAttach, which runs before onCreate, so the presenter and the field views get a
     * non-null context.
     */
    private Context context;
    private RsvpOnboardContract.RsvpOnboardPresenter presenter;
    private boolean requiredEventOnboard;
    private boolean requiredBmOnboard;
    private boolean isRedirectPrivacy;
    private Integer rsvpGroupId;
    /**
     * One of the presenter's FORM_ constants; it chooses which form loadForm fetches and saveForm
     * writes.
     */
    private int form;

    /**
     * Starts as an empty GuestItems so that code reading the items before the first load sees an
     * empty form.
     */
    private GuestItems guestItems = new GuestItems();
    /**
     * Parallel to guestItems.items, with entry i holding the view built for item i.
     */
    private final List<View> fieldViews = new ArrayList<>();

    private LinearLayout llFields;
    private MpTextView tvFormEmpty;

    /**
     * rsvpGroupId picks the RSVP group's version of the event or profile form; null for the
     * event's default.
     */
    public static GuestFieldFragment newInstance(boolean requiredEventOnboard, boolean requiredBmOnboard, boolean isRedirectPrivacy, Integer rsvpGroupId) {
        // Arguments go through a Bundle so that the flags survive when the system recreates the
        // fragment.
        GuestFieldFragment fragment = new GuestFieldFragment();
        Bundle args = new Bundle();
        args.putBoolean("requiredEventOnboard", requiredEventOnboard);
        args.putBoolean("requiredBmOnboard", requiredBmOnboard);
        args.putBoolean("isRedirectPrivacy", isRedirectPrivacy);
        // A Bundle cannot hold a null int, so a null group id is encoded by leaving the key out.
        // onCreate reads a missing key back as null.
        if (rsvpGroupId != null) {
            args.putInt("rsvpGroupId", rsvpGroupId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            requiredEventOnboard = args.getBoolean("requiredEventOnboard", false);
            requiredBmOnboard = args.getBoolean("requiredBmOnboard", false);
            isRedirectPrivacy = args.getBoolean("isRedirectPrivacy", false);
            rsvpGroupId = args.containsKey("rsvpGroupId") ? args.getInt("rsvpGroupId") : null;
        }
        // Event onboarding takes precedence over business matching. Only the business-matching
        // form changes with isRedirectPrivacy: true gives FORM_BM_UPDATE and false gives FORM_BM.
        if (requiredEventOnboard) {
            form = RsvpOnboardContract.RsvpOnboardPresenter.FORM_EVENT;
        } else if (requiredBmOnboard) {
            form = isRedirectPrivacy ? RsvpOnboardContract.RsvpOnboardPresenter.FORM_BM_UPDATE
                    : RsvpOnboardContract.RsvpOnboardPresenter.FORM_BM;
        } else {
            form = RsvpOnboardContract.RsvpOnboardPresenter.FORM_PROFILE;
        }
        // The cast throws ClassCastException if the host activity does not implement
        // RsvpOnboardView.
        presenter = new RsvpOnboardPresenterImpl(context, (RsvpOnboardContract.RsvpOnboardView) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest_field, container, false);
        MpTextView tvFormTitle = view.findViewById(R.id.tvFormTitle);
        MpTextView tvFormSubmit = view.findViewById(R.id.tvFormSubmit);
        MpTextView tvFormLeave = view.findViewById(R.id.tvFormLeave);
        llFields = view.findViewById(R.id.llFields);
        tvFormEmpty = view.findViewById(R.id.tvFormEmpty);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyRootBackground(view);
        theme.applyPrimaryText(tvFormTitle);
        theme.applyButtonStyle(tvFormSubmit);
        theme.applySecondaryText(tvFormLeave, tvFormEmpty);

        // Both business-matching forms fall to the default branch and share one title.
        switch (form) {
            case RsvpOnboardContract.RsvpOnboardPresenter.FORM_EVENT:
                tvFormTitle.setText(AppUtils.localize(getString(R.string.guest_field_event_title)));
                break;
            case RsvpOnboardContract.RsvpOnboardPresenter.FORM_PROFILE:
                tvFormTitle.setText(AppUtils.localize(getString(R.string.guest_field_profile_title)));
                break;
            default:
                tvFormTitle.setText(AppUtils.localize(getString(R.string.guest_field_bm_title)));
                break;
        }
        // Only an onboarding host that was not opened for the privacy redirect counts as
        // onboarding. That host gets "continue" instead of "save".
        boolean onboarding = getActivity() instanceof RsvpOnboardActivity && !isRedirectPrivacy;
        tvFormSubmit.setText(AppUtils.localize(getString(onboarding ? R.string.guest_field_continue : R.string.guest_field_save)));
        tvFormSubmit.setOnClickListener(v -> onSubmitClicked());
        // Onboarding can only be left by leaving the event.
        tvFormLeave.setVisibility(onboarding ? View.VISIBLE : View.GONE);
        // The cast is reached only when the button is visible, which requires the host to be an
        // RsvpOnboardActivity.
        tvFormLeave.setOnClickListener(v -> ((RsvpOnboardActivity) getActivity()).leaveOnboarding());

        loadForm();
        return view;
    }

    private void loadForm() {
        presenter.loadForm(form, rsvpGroupId, new ApiCallback<GuestItems>() {
            @Override
            public void onSuccess(GuestItems result) {
                // A result that arrives after the fragment has been detached is dropped, because
                // it has no views or context to render into.
                if (!isAdded()) return;
                guestItems = result;
                renderFields();
            }
        });
    }

    private void renderFields() {
        // Both the layout and fieldViews are cleared so a reload rebuilds them in step and indexes
        // start again at 0.
        llFields.removeAllViews();
        fieldViews.clear();
        tvFormEmpty.setVisibility(guestItems.items.isEmpty() ? View.VISIBLE : View.GONE);

        for (int i = 0; i < guestItems.items.size(); i++) {
            GuestItem item = guestItems.items.get(i);
            String type = item.type;
            View fieldView;
            // The header check ignores case, but every other type comparison is exact. For
            // example, "H1" becomes a header, while "Date" falls through to a plain text field.
            if (isHeader(type)) {
                fieldView = new CFieldHeader(context, item.label, type, i);
            } else if (type.equals("dropdown") || type.equals("mcq") || type.equals("country")) {
                CFieldDropdown dropdown = new CFieldDropdown(context, item.label, item.value, false, item.required, i, this, true);
                dropdown.setDropdownOptions(guestItems);
                dropdown.setDividerbarVisible(true);
                fieldView = dropdown;
            } else {
                CFieldShortAnswer answer = new CFieldShortAnswer(context, item.label, item.value,
                        !type.equals("checkbox") && !type.equals("date"), item.required, i, this, true);
                answer.setSingleLine(!type.equals("textarea"));
                if (type.equals("email")) {
                    answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (type.equals("phonenumber")) {
                    answer.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                fieldView = answer;
            }
            fieldViews.add(fieldView);
            llFields.addView(fieldView);
            // Fields other than dropdowns show their stored value now. Dropdowns receive theirs
            // through their constructor.
            if (fieldView instanceof CFieldShortAnswer && !(fieldView instanceof CFieldDropdown)) {
                showAnswer(i);
            }
        }
    }

    private static boolean isHeader(String type) {
        return type.equalsIgnoreCase("h1") || type.equalsIgnoreCase("h2") || type.equalsIgnoreCase("p");
    }

    /**
     * Shows a picked value as text: the labels of the chosen checkboxes, or the date.
     */
    private void showAnswer(int index) {
        GuestItem item = guestItems.items.get(index);
        View view = fieldViews.get(index);
        // Headers have no answer to show.
        if (!(view instanceof CFieldShortAnswer)) {
            return;
        }
        CFieldShortAnswer answer = (CFieldShortAnswer) view;
        // A list value holds the chosen ids. Labels are joined in choice order, so value [3, 1]
        // with choices 1 "A", 2 "B", 3 "C" shows "A, C".
        if (item.value instanceof List) {
            String text = "";
            for (FieldChoice choice : item.choices) {
                if (((List<?>) item.value).contains(choice.id)) {
                    text += (text.isEmpty() ? "" : ", ") + choice.label;
                }
            }
            answer.setAnswer(text);
        } else if (item.type.equals("date")) {
            if (item.value instanceof Long) {
                Calendar cal = Calendar.getInstance();
                // Dates are stored in seconds, so they are multiplied by 1000 to get the
                // milliseconds Calendar expects.
                cal.setTimeInMillis((Long) item.value * 1000);
                answer.setAnswer(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(cal.getTime()));
            } else {
                answer.setAnswer("");
            }
        } else if (item.value instanceof Long) {
            // The label of the last choice whose id equals the value is shown. If no choice
            // matches, the answer keeps its current text.
            for (FieldChoice choice : item.choices) {
                if (item.value.equals(choice.id)) {
                    answer.setAnswer(choice.label);
                }
            }
        } else if (item.value instanceof String) {
            answer.setAnswer((String) item.value);
        }
    }

    /**
     * Typed answers are read back, then every required field must have an answer.
     */
    private void onSubmitClicked() {
        // Only free-text fields are read back here. Checkbox, date and dropdown values were
        // already written to item.value by their pickers. The bound on both sizes keeps the loop
        // safe if the lists differ in length.
        for (int i = 0; i < guestItems.items.size() && i < fieldViews.size(); i++) {
            GuestItem item = guestItems.items.get(i);
            View view = fieldViews.get(i);
            if (view instanceof CFieldShortAnswer && !(view instanceof CFieldDropdown)
                    && !item.type.equals("checkbox") && !item.type.equals("date")) {
                item.value = ((CFieldShortAnswer) view).getAnswer().trim();
            }
        }
        // The first missing required field stops the submit with a toast naming its label, and
        // nothing is sent.
        for (GuestItem item : guestItems.items) {
            if (item.required && !isHeader(item.type) && isEmpty(item.value)) {
                AppUtils.showToast(getString(R.string.guest_field_required, item.label));
                return;
            }
        }
        // The result is ignored if the fragment is no longer added when it arrives.
        presenter.saveForm(form, guestItems, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isAdded()) return;
                onFormSaved();
            }
        });
    }

    private static boolean isEmpty(Object value) {
        // The list check is needed because an empty list's toString is "[]", which is not blank. A
        // blank string such as "  " counts as empty.
        return value == null || value.toString().trim().isEmpty() || (value instanceof List && ((List<?>) value).isEmpty());
    }

    private void onFormSaved() {
        // On the onboarding host, the privacy redirect closes the screen and otherwise the flow
        // advances. Any other host stays open and is told about the change through the event bus.
        if (getActivity() instanceof RsvpOnboardActivity) {
            if (isRedirectPrivacy) {
                getActivity().finish();
            } else {
                ((RsvpOnboardActivity) getActivity()).goToNextStep();
            }
        } else {
            AppUtils.showToast(R.string.guest_field_saved);
            EventBus.getDefault().post(new ProfileUpdatedEvent(true));
        }
    }

    /**
     * Taps on read-only answers: checkbox and date fields open their pickers.
     */
    @Override
    public void onFieldClicked(int index) {
        // Other types ignore the tap, because their views take input directly.
        String type = guestItems.items.get(index).type;
        if (type.equals("checkbox")) {
            onCheckboxClicked(index);
        } else if (type.equals("date")) {
            onDateClicked(index);
        }
    }

    @Override
    public void onDropdownClicked(int index) {
        GuestItem item = guestItems.items.get(index);
        // A multiple-choice field opens the single-choice dialog with its current choice marked,
        // instead of a plain list.
        if (item.type.equals("mcq")) {
            onChoiceClicked(index);
            return;
        }
        // A country field without server choices offers every country name. It stores the name
        // itself as the value, not a choice id.
        if (item.type.equals("country") && item.choices.isEmpty()) {
            final List<String> countries = countryNames();
            new AlertDialog.Builder(context)
                    .setTitle(item.label)
                    .setItems(countries.toArray(new String[0]), (dialog, which) -> {
                        item.value = countries.get(which);
                        ((CFieldDropdown) fieldViews.get(index)).setAnswer(countries.get(which));
                    })
                    .show();
            return;
        }
        // The dialog lists labels in choice order, so "which" is also the index into item.choices.
        new AlertDialog.Builder(context)
                .setTitle(item.label)
                .setItems(labels(item), (dialog, which) -> pickChoice(index, which))
                .show();
    }

    @Override
    public void onDateClicked(int index) {
        GuestItem item = guestItems.items.get(index);
        Calendar cal = Calendar.getInstance();
        // The picker opens on the stored date, or on today when nothing is stored yet.
        if (item.value instanceof Long) {
            cal.setTimeInMillis((Long) item.value * 1000);
        }
        new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Clearing removes the current time of day, so the value is local midnight of the
            // picked day, in seconds. DatePicker's month and Calendar.set are both zero-based, so
            // the month passes through unchanged.
            picked.clear();
            picked.set(year, month, day);
            item.value = picked.getTimeInMillis() / 1000;
            showAnswer(index);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCheckboxClicked(int index) {
        GuestItem item = guestItems.items.get(index);
        final ArrayList<Long> selected = new ArrayList<>();
        // Only Long ids are carried over from the stored list. They set the initial tick of each
        // choice.
        if (item.value instanceof List) {
            for (Object id : (List<?>) item.value) {
                if (id instanceof Long) selected.add((Long) id);
            }
        }
        boolean[] checked = new boolean[item.choices.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = selected.contains(item.choices.get(i).id);
        }
        new AlertDialog.Builder(context)
                .setTitle(item.label)
                .setMultiChoiceItems(labels(item), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(AppUtils.localize(getString(R.string.done)), (dialog, which) -> {
                    // On Done, the ids are rebuilt in choice order from the ticked boxes. Ticking
                    // nothing stores an empty list, which counts as unanswered for a required
                    // field.
                    ArrayList<Long> ids = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) ids.add(item.choices.get(i).id);
                    }
                    item.value = ids;
                    showAnswer(index);
                })
                .setNegativeButton(AppUtils.localize(getString(R.string.cancel)), null)
                .show();
    }

    @Override
    public void onChoiceClicked(int index) {
        GuestItem item = guestItems.items.get(index);
        // A value of -1 opens the dialog with nothing selected, which happens when no choice id
        // equals the stored value.
        int checked = -1;
        for (int i = 0; i < item.choices.size(); i++) {
            if (item.choices.get(i).id != null && item.choices.get(i).id.equals(item.value)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(item.label)
                .setSingleChoiceItems(labels(item), checked, (dialog, which) -> {
                    pickChoice(index, which);
                    // The dialog closes as soon as a choice is made, so no confirm button is
                    // needed.
                    dialog.dismiss();
                })
                .show();
    }

    private void pickChoice(int index, int which) {
        GuestItem item = guestItems.items.get(index);
        FieldChoice choice = item.choices.get(which);
        // The choice id becomes the value, and the label is shown. The cast holds because only
        // dropdown-type fields call this.
        item.value = choice.id;
        ((CFieldDropdown) fieldViews.get(index)).setAnswer(choice.label);
    }

    private static String[] labels(GuestItem item) {
        String[] labels = new String[item.choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = item.choices.get(i).label;
        }
        return labels;
    }

    private static List<String> countryNames() {
        List<String> names = new ArrayList<>();
        // Each ISO country code is shown by its name in the device's language and sorted by that
        // language's collation rules.
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry());
        }
        Collections.sort(names, Collator.getInstance());
        return names;
    }
}
