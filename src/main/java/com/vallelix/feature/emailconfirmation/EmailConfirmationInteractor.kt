/*
 * Turns a flow of email-confirmation actions into a flow of results for a view model.
 * actionProcessor splits the incoming actions by type, runs each type through its own handler and
 * merges the handlers' outputs into one result stream. Each handler builds a flow that calls the
 * profile service or a use case and turns any failure into an Error result, so the merged stream
 * keeps running after a failed request. With flatMapLatest, a new action of a given type cancels
 * that type's unfinished work, while different types run independently.
 */
package com.vallelix.feature.emailconfirmation

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.usecase.UpdateUserProfileUseCase
import com.vallelix.usecase.activation.EmailConfirmationUseCase
import com.vallelix.util.Logger
import com.vallelix.util.ValidationUtils
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class EmailConfirmationInteractor @Inject constructor(
    private val vallelixService: VallelixServiceCo,
    private val logger: Logger,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val emailConfirmationUseCase: EmailConfirmationUseCase
) : CoInteractor<Action, Result> {
    /**
     * merge keeps no order across branches, so results of different action types interleave as
     * they arrive. The last three branches wrap their emit helpers in a fresh flow for each
     * action.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> =
        merge(
            action.filterIsInstance<EmailConfirmationAction.LoadNetworkProfile>().flatMapLatest(::loadNetworkProfile),
            action.filterIsInstance<EmailConfirmationAction.ConfirmEmail>().flatMapLatest(::confirmEmail),
            action.filterIsInstance<EmailConfirmationAction.SendEmail>().flatMapLatest(::sendEmail),
            action.filterIsInstance<EmailConfirmationAction.MakeEmailPrimary>().flatMapLatest(::makeEmailPrimary),
            action.filterIsInstance<EmailConfirmationAction.ValidateEmail>().flatMapLatest(::validateEmail),
            action.filterIsInstance<EmailConfirmationAction.ConfirmEmailClicked>()
                .flatMapLatest { flow { emitConfirmEmailClicked(it) } },
            action.filterIsInstance<EmailConfirmationAction.SkipIt>().flatMapLatest { flow { emitSkipIt(it) } },
            action.filterIsInstance<EmailConfirmationAction.GoToTimeline>().flatMapLatest { flow { emitGoToTimeline(it) } }
        )

    internal fun validateEmail(it: EmailConfirmationAction.ValidateEmail): Flow<EmailConfirmationResult> {
        // A null email is checked as an empty string. The single result comes with no Loading or
        // Error step.
        return flowOf(EmailConfirmationResult.ValidateEmail(ValidationUtils.isValidEmail(it.email ?: "")))
    }

    /**
     * The system default time zone id is sent with the profile request. The response is mapped to
     * a UI model together with the action's network info and navigation source.
     */
    internal fun loadNetworkProfile(it: EmailConfirmationAction.LoadNetworkProfile) = flow {
        emit(EmailConfirmationResult.Loading)
        val whoAmI =
            vallelixService.getNetworkProfile(it.networkInfo.eid, ZoneId.systemDefault().id)
                .toEmailConfirmationUIModel(it.networkInfo, it.navigationFrom)

        emit(EmailConfirmationResult.OnLoadNetworkProfile(whoAmI))
    }.catch { ex ->
        logger.reportWithoutTrace("issue loading WhoAmI", ex)
        // This handler alone logs the failure before emitting it. The catch also covers errors
        // thrown while mapping the response.
        emit(EmailConfirmationResult.Error(ex))
    }

    /**
     * Emits Loading first, as loadNetworkProfile does, then the permissions change returned by the
     * confirm call.
     */
    internal fun confirmEmail(it: EmailConfirmationAction.ConfirmEmail) = flow {
        emit(EmailConfirmationResult.Loading)
        val userPermissionsChange =
            emailConfirmationUseCase.confirm(it.networkEid, it.userEid, it.email, it.token)
        emit(EmailConfirmationResult.OnEmailVerified(userPermissionsChange))
    }.catch { ex ->
        emit(EmailConfirmationResult.Error(ex))
    }

    /**
     * Without a stored user response, the flow holds one Error and no request is made.
     */
    internal fun sendEmail(it: EmailConfirmationAction.SendEmail): Flow<EmailConfirmationResult> {
        val userResponse = it.emailConfirmationModel.userResponse
            ?: return flowOf(EmailConfirmationResult.Error(Exception("Unable to find the user response object")))

        // The request replaces the user's whole email list with this one address. Its first
        // argument is null and the other constructor arguments keep their defaults. copy leaves
        // every other profile field unchanged.
        val emails: MutableList<UserResponse.EmailAddress> = mutableListOf()
        emails.add(UserResponse.EmailAddress(null, it.email))
        val request = userResponse.copy(emailAddresses = emails)

        // The request is built when sendEmail is called, but the update runs only when the flow is
        // collected. No Loading result is emitted first.
        return flow<EmailConfirmationResult> {
            val result =
                updateUserProfileUseCase.executeCo(it.emailConfirmationModel.networkInfo.eid, request)
            emit(
                EmailConfirmationResult.OnEmailSent(result)
            )
        }.catch { ex ->
            emit(EmailConfirmationResult.Error(ex))
        }
    }

    /**
     * Same steps as sendEmail, but the single address is built with three extra positional flags
     * set to true. The update's result is reported as OnMakeEmailPrimaryDone.
     */
    internal fun makeEmailPrimary(it: EmailConfirmationAction.MakeEmailPrimary): Flow<EmailConfirmationResult> {
        val userResponse = it.emailConfirmationModel.userResponse
            ?: return flowOf(EmailConfirmationResult.Error(Exception("Unable to find the user response object")))

        val emails: MutableList<UserResponse.EmailAddress> = mutableListOf()
        emails.add(
            UserResponse.EmailAddress(
                null,
                it.email,
                true,
                true,
                true
            )
        )
        val request = userResponse.copy(emailAddresses = emails)

        return flow<EmailConfirmationResult> {
            val updateResult =
                updateUserProfileUseCase.executeCo(it.emailConfirmationModel.networkInfo.eid, request)
            emit(
                EmailConfirmationResult.OnMakeEmailPrimaryDone(updateResult)
            )
        }.catch { ex ->
            emit(EmailConfirmationResult.Error(ex))
        }
    }
}
