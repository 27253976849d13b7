package app.di;

import app.dialog.q_2;
import app.dialog.u_2;
import app.dialog.y_2;
import app.dialog.k_2;
import app.dialog.d_2;

import app.fragments.TopicsFragmentInjector;

import app.hilt.fragment.MarketFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import lanmetix.AllQuestionsFragmentInjector;
import lanmetix.AllQuestionsFtdFragmentInjector;
import lanmetix.ChooseHintDialogFragmentInjector;
import lanmetix.QuestionFragmentInjector;
import lanmetix.QuestionFtdFailFragmentInjector;
import lanmetix.QuestionFtdFinishFragmentInjector;
import lanmetix.QuestionFtdFragmentInjector;

public abstract class BaseFeatureComponent
          implements uc.d_2, d_2, k_2, q_2, u_2, y_2, MarketFragmentInjector,
        xc.f_2, yc.c_2,
          yc.k_2,
        zc.d_2,
        AllQuestionsFragmentInjector,
        AllQuestionsFtdFragmentInjector,
        ChooseHintDialogFragmentInjector,
        QuestionFragmentInjector,
        QuestionFtdFailFragmentInjector,
        QuestionFtdFinishFragmentInjector,
        QuestionFtdFragmentInjector,
        bd.c_2,
        bd.m_2,
        bd.q_2, cd.e_2,
          TopicsFragmentInjector,
          ud.c_2,
        yd.a_2.b_2,
        ViewComponentManager.b_2,
        be.a_2 {
}
