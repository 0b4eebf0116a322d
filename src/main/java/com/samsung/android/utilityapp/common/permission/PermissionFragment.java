package com.samsung.android.utilityapp.common.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.samsung.android.utilityapp.common.databinding.FragmentPermissionsBinding;

/**
 * Shows either the storage rows or the usage data access rows, chosen by the keyword passed in
 * through setArguments.
 */
public class PermissionFragment extends Fragment {
    public FragmentPermissionsBinding binding;
    public String permissionName = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater le, ViewGroup vp, Bundle savedInstanceState) {
        // Inflated once and reused on later calls.
        if (binding == null) {
            View view = le.inflate(2131492892, vp, false);
            binding = (FragmentPermissionsBinding) DataBindingUtil.bind(view);
        }
        return binding.getRoot();
    }

    @Override
    public final void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);

        // A null bundle or a missing key keeps the previous keyword.
        if (savedInstanceState != null && savedInstanceState.containsKey("permission")) {
            String data = savedInstanceState.getString("permission");
            if (!permissionName.equals(data)) {
                permissionName = data;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The storage label is built as "A: B (C)" from three strings, and the usage data label as
        // "A: B". Any other keyword leaves all four texts as the layout sets them.
        if ("storage".equals(permissionName)) {
            binding.required.setVisibility(View.VISIBLE);
            binding.storage.setVisibility(View.VISIBLE);
            String storageLabel = requireContext().getString(2131820731)
                    + ": " + requireContext().getString(2131820732);
            storageLabel += " ("
                    + requireContext().getString(2131820724)
                    + ")";
            binding.storage.setText(storageLabel);
        }
        if ("usage data access".equals(permissionName)) {
            binding.specialRequired.setVisibility(View.VISIBLE);
            binding.usageData.setVisibility(View.VISIBLE);
            String usageDataLabel = requireContext().getString(2131820733)
                    + ": " + requireContext().getString(2131820734);
            binding.usageData.setText(usageDataLabel);
        }
    }
}
