/*
 * Dagger component for the RN module's fragments; it injects only RnAiVideoSliceFragment, using
 * FragmentModule bindings in @PerFragment scope.
 */
package com.garrora.qingke.sdkmod.rn.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerFragment;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;

import dagger.Component;

@PerFragment
@Component(modules = FragmentModule.class)
public interface RnFragmentComponent {
    //ai视频播放
    void inject(RnAiVideoSliceFragment fragment);
}
