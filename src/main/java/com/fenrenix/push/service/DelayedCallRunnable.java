package com.fenrenix.push.service;

// Runs the owner's deferred call with the stored argument.
class DelayedCallRunnable implements Runnable {
   /**
    * The owner and argument are fixed at construction; run() always passes this same argument.
    */
   final DelayedCallOwner this$0;
   final String argument;
 
   DelayedCallRunnable(DelayedCallOwner owner, String argument) {
      this.this$0 = owner;
      this.argument = argument;
   }
 
   @Override
   public void run() {
      DelayedCallOwner.access$2700(this.this$0, this.argument);
   }
}
