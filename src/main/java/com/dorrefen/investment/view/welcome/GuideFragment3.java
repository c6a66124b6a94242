package com.dorrefen.investment.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.R;
import com.dorrefen.investment.login.LoginActivity;
import com.dorrefen.investment.register.RegisterActivity;

/**
 * 引导页最后一页：去注册或去登录。离开引导页时记下 "appFirstOpen" 为 false，之后启动不再显示引导页。
 */
public class GuideFragment3 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_3, container, false);
        view.findViewById(R.id.btn_guide_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注册页据此不显示返回箭头，其“去登录”会打开登录页
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("isFromWelcomeGuideActivity", true);
                leaveGuide(intent);
            }
        });
        view.findViewById(R.id.tv_guide_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveGuide(new Intent(getActivity(), LoginActivity.class));
            }
        });
        return view;
    }

    private void leaveGuide(Intent intent) {
        if (getActivity() == null) {
            return;
        }
        Hawk.put("appFirstOpen", false);
        startActivity(intent);
        getActivity().finish();
    }
}
