/*
 * Lists the permission rows for the keyword the host activity passes in. setArguments stores the
 * keyword and onResume reads it to make the matching rows visible and build their text from string
 * resources. The keyword must therefore arrive before the fragment resumes; one that matches
 * neither case leaves every row as the layout has it.
 */
package com.samsung.android.utilityapp.common.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.samsung.android.utilityapp.common.R;
import com.samsung.android.utilityapp.common.databinding.FragmentPermissionsBinding;

/**
 * Shows either the storage rows or the usage data access rows, chosen by the keyword passed in
 * through setArguments.
 */
public class PermissionFragment extends Fragment {
    public FragmentPermissionsBinding binding;
    /**
     * Compared constant-first in onResume, so an unmatched value simply shows nothing.
     */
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across calls, so the layout is inflated once and later calls return
        // the same root view.
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_permissions, container, false);
            binding = DataBindingUtil.bind(view);
        }
        return binding.getRoot();
    }

    @Override
    public final void setArguments(Bundle args) {
        super.setArguments(args);

        // A bundle without the key leaves the current keyword unchanged.
        if (args != null && args.containsKey("permission")) {
            String data = args.getString("permission");
            if (!permissionName.equals(data)) {
                permissionName = data;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if ("storage".equals(permissionName)) {
            binding.required.setVisibility(View.VISIBLE);
            binding.storage.setVisibility(View.VISIBLE);
            // Builds "<storage>: <summary> (<optional>)" from three resource strings.
            String storageLabel = requireContext().getString(R.string.permission_storage)
                    + ": " + requireContext().getString(R.string.permission_storage_summary);
            storageLabel += " ("
                    + requireContext().getString(R.string.permission_optional)
                    + ")";
            binding.storage.setText(storageLabel);
        }
        // Checked separately from the storage case, but a keyword can equal only one of the two
        // strings.
        if ("usage data access".equals(permissionName)) {
            binding.specialRequired.setVisibility(View.VISIBLE);
            binding.usageData.setVisibility(View.VISIBLE);
            String usageDataLabel = requireContext().getString(R.string.permission_usage_data)
                    + ": " + requireContext().getString(R.string.permission_usage_data_summary);
            // Unlike the storage row, no optional suffix is added.
            binding.usageData.setText(usageDataLabel);
        }
    }
}
