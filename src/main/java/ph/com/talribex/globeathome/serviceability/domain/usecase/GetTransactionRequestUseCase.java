package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import k.a.g_2;
import k.a.q.e_2;
import k.a.u.a;

import m.d0.q_2;

import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse;

/**
 * Use case that looks up an account's transfer request and passes it on only while its status is
 * pending.
 */
public final class GetTransactionRequestUseCase {
   public static final GetTransactionRequestUseCase.Companion Companion = new GetTransactionRequestUseCase.Companion();
   private final TolRepositoryContract.ToLRepository tolRepository;

   public static final GetTransactionRequestUseCase create(Context context) {
      return Companion.create(context);
   }

   /**
    * Callers get one of three results: the pending response, a NoPendingTransferRequestException,
    * or a parsing Throwable.
    */
   public final g_2<ToLGetTransferRequestResponse> getTransactionRequest(String accountNumber) {
      g_2 observable = g_2.F(accountNumber).V(a.b()).s(new e_2() {
         @Override
         public Object apply(Object o) {
            return apply((String) o);
         }

         public final g_2 apply(String it) {
            // Uses the captured accountNumber. `it` holds the same value because the chain starts
            // from it.
            return GetTransactionRequestUseCase.this.tolRepository.getTransferRequest(accountNumber);
         }
      }).s(new e_2() {
         @Override
         public Object apply(Object o) {
            return apply((ToLGetTransferRequestResponse) o);
         }

         // "available" means nothing is pending; only a "pending" status is passed on.
         public final g_2<ToLGetTransferRequestResponse> apply(ToLGetTransferRequestResponse response) {
            // An "available" status becomes NoPendingTransferRequestException. Null results, or
            // any other status, end in the generic parsing Throwable.
            return response.getResults() != null && q_2.j(response.getResults().getStatus(), TransferRequestStatus.AVAILABLE.getValue(), true) ? g_2.p(new NoPendingTransferRequestException()) : (response.getResults() != null && q_2.j(response.getResults().getStatus(), TransferRequestStatus.PENDING.getValue(), true) ? g_2.F(response) : g_2.p(new Throwable("Error Parsing ToLGetTransferRequestResponse!")));
         }
      });
      return observable;
   }

   public GetTransactionRequestUseCase(TolRepositoryContract.ToLRepository tolRepository) {
      super();
      this.tolRepository = tolRepository;
   }

   public static final class Companion {
      public final GetTransactionRequestUseCase create(Context context) {
         return new GetTransactionRequestUseCase(ToLRepositoryImpl.Companion.create(context));
      }

      private Companion() {
      }
   }
}
