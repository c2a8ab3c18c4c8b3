/*
 * Declares the injection entry points for the older fragments. There is one inject overload per
 * fragment type, and each fills that fragment's fields from the application component and the
 * fragment module. The component is scoped @PerFragment and takes ApplicationComponent as its
 * dependency. A new fragment type needs a matching overload here and in the class that implements
 * this interface.
 */
package com.cyvitec.tiku.di.component;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.api.TeamScoreApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.ui.fragment.HomeFragment;
import com.cyvitec.tiku.ui.fragment.HomeFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.MineFragment;
import com.cyvitec.tiku.ui.fragment.MineFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.PlayGroundFragment;
import com.cyvitec.tiku.ui.fragment.PlayGroundFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.PracticeFragment;
import com.cyvitec.tiku.ui.fragment.PracticeFragment_MembersInjector;
import com.cyvitec.tiku.ui.presenter.HomePresenter;
import com.cyvitec.tiku.ui.presenter.HomePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.MinePresenter;
import com.cyvitec.tiku.ui.presenter.MinePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter;
import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.PracticePresenter;
import com.cyvitec.tiku.ui.presenter.PracticePresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.di.module.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Component;

/**
 * Injects the older fragments (BaseFragment subclasses) through component.inject(this).
 * The application component supplies Retrofit and the setting helpers.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    // oldbase BEGIN
    // oldbase END

    // oldteam BEGIN
    void inject(HomeFragment homeFragment);
    /**
     * Java picks an overload by the argument's compile-time type. A fragment passed through a
     * variable of a supertype matches no overload here, so it does not compile.
     */
    void inject(MineFragment mineFragment);
    void inject(PlayGroundFragment playGroundFragment);
    void inject(PracticeFragment practiceFragment);
    // oldteam END

    // oldperson BEGIN
    // oldperson END

    // oldroom BEGIN
    void inject(com.cyvitec.tiku.ui.fragment.StudyRoomFragment studyRoomFragment);
    // oldroom END
}
