package com.samsung.android.utilityapp.common.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.layout.FourTextBinding;

/**
 * Shows either the storage rows or the usage data access rows, chosen by the keyword passed in
 * through H.
 */
public class PermissionFragment extends Fragment {
    public FourTextBinding binding;
    public String permissionName = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
    }

    @Override
    public final View u(LayoutInflater le, ViewGroup vp) {
        // Inflated once and reused on later calls.
        if (binding == null) {
            DataBinderMapperImpl mapper = DataBindingUtil.a;
            View view = le.inflate(2131492892, vp, false);
            binding = (FourTextBinding) DataBindingUtil.a.b(view, 2131492892);
        }
        return binding.c;
    }

    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);

        // A null bundle or a missing key keeps the previous keyword.
        if (savedInstanceState != null && savedInstanceState.containsKey("permission")) {
            String data = savedInstanceState.getString("permission");
            if (!permissionName.equals(data)) {
                permissionName = data;
            }
        }
    }

    @Override
    public final void z() {
        C = true;

        // The storage label is built as "A: B (C)" from three strings, and the usage data label as
        // "A: B". Any other keyword leaves all four texts as the layout sets them.
        if ("storage".equals(permissionName)) {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.VISIBLE);
            String storageLabel = k().getString(2131820731)
                    + ": " + k().getString(2131820732);
            storageLabel += " ("
                    + k().getString(2131820724)
                    + ")";
            binding.thirdText.setText(storageLabel);
        }
        if ("usage data access".equals(permissionName)) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.fourthText.setVisibility(View.VISIBLE);
            String usageDataLabel = k().getString(2131820733)
                    + ": " + k().getString(2131820734);
            binding.fourthText.setText(usageDataLabel);
        }
    }
}
