/*
 * Lets the user pick one authentication from a list, with entries for the preferred operator on
 * top. newInstance packs the request code, preferred operator and authentications into the
 * arguments. onCreate reads them back, falling back to DEFAULT_OPERATOR and an empty list, and
 * sorts the list. onCreateView hands that same list to the adapter and binds the continue button.
 * onContinueClicked then passes the checked row's authentication to the target's
 * onAuthenticationSelected.
 */
package com.evvovan.app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.R;
import com.evvovan.model.Authentication;
import com.evvovan.net.api.ApiOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import obfuscated.BindingActivity;

public class AuthenticationListFragment extends BindingActivity<UnregisteredCredentialsListener> {

    private static final ApiOperator DEFAULT_OPERATOR = ApiOperator.COM;
    private static final String KEY_AUTHENTICATIONS = "KEY_AUTHENTICATIONS";
    private static final String KEY_PREFERRED_OPERATOR = "KEY_PREFERRED_OPERATOR";

    /**
     * The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
     */
    public static AuthenticationListFragment newInstance(int requestCode, ApiOperator preferredOperator, List<Authentication> authentications) {
        final Bundle arguments = createArgs(requestCode);

        arguments.putParcelableArrayList(KEY_AUTHENTICATIONS, new ArrayList<>(authentications));
        arguments.putParcelable(KEY_PREFERRED_OPERATOR, preferredOperator);

        final AuthenticationListFragment fragment = new AuthenticationListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Sorted in onCreate and shared with the adapter, so a ListView position indexes straight into
     * it.
     */
    List<Authentication> authentications;

    public AuthenticationListFragment() {
        super(UnregisteredCredentialsListener.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();

        final ApiOperator requestedOperator = arguments.getParcelable(KEY_PREFERRED_OPERATOR);
        // Null when no preferred operator was passed in the arguments.
        final ApiOperator operator = requestedOperator == null ? DEFAULT_OPERATOR : requestedOperator;

        authentications = arguments.getParcelableArrayList(KEY_AUTHENTICATIONS);
        // A missing list becomes an empty one, so later code never sees null here.
        authentications = authentications != null ? authentications : Collections.<Authentication>emptyList();

        // preferred operator first, the rest ordered by operator
        Collections.sort(authentications, new Comparator<Authentication>() {

            final ApiOperator preferredOperator = operator;

            @Override
            public int compare(final Authentication authentication1, final Authentication authentication2) {
                return this.compareByPreferred(authentication1, authentication2);
            }

            // Example: with preferred P and operators A, P, B where A sorts before B, the order
            // becomes P, A, B. Two P entries compare equal, and the stable sort keeps their
            // original order.
            private int compareByPreferred(final Authentication authentication1, final Authentication authentication2) {
                final ApiOperator operator1 = authentication1.getStagedApiOperator().getApiOperator();
                final ApiOperator operator2 = authentication2.getStagedApiOperator().getApiOperator();

                if (operator1.equals(preferredOperator)) {
                    return operator2.equals(preferredOperator) ? 0 : -1;
                } else if (operator2.equals(preferredOperator)) {
                    return 1;
                } else {
                    return operator1.compareTo(operator2);
                }
            }

        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_authenticationlist, container, false);
        // Same list instance as the field, which keeps row positions and onContinueClicked's
        // lookups in step.
        this.setListAdapter(new AuthenticationListAdapter(this, this.getActivity(), this.authentications));
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (bundle == null) {
            // Only on first creation, the first row starts checked; that row is a
            // preferred-operator entry when one exists.
            this.getListView().setItemChecked(0, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the button binding made in onCreateView.
        ButterKnife.reset(this);
    }

    public List<Authentication> getAuthentications() {
        // Read-only view over the sorted list.
        return Collections.unmodifiableList(this.authentications);
    }

    @OnClick(R.id.button_continue)
    void onContinueClicked() {
        final ListView authenticationsListView = this.getListView();
        final int position = authenticationsListView.getCheckedItemPosition();
        // INVALID_POSITION means no row is checked; hasTarget guards against calling getTarget
        // with no listener set.
        if (position != AdapterView.INVALID_POSITION && this.hasTarget()) {
            this.getTarget().onAuthenticationSelected(this.authentications.get(position));
        }
    }

}
